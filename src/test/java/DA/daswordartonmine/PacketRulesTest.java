package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.gui.LootPickupScreen;
import DA.daswordartonmine.common.capability.SaoPlayerCapability.SaoPlayerData;
import DA.daswordartonmine.common.item.ModItems;
import DA.daswordartonmine.common.network.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

/** Each of the eleven packets: encoded, decoded with its buffer constructor, then handled. */
class PacketRulesTest extends HostTestBase {

    private static final NetworkEvent.Context TO_CLIENT = new NetworkEvent.Context(null);

    /** Encodes, decodes, and checks that the decoder read exactly what the encoder wrote. */
    private static <T> T trip(T msg, BiConsumer<T, FriendlyByteBuf> encode, Function<FriendlyByteBuf, T> decode) {
        ByteBuf raw = Unpooled.buffer();
        encode.accept(msg, new FriendlyByteBuf(raw));
        T back = decode.apply(new FriendlyByteBuf(raw));
        assertEquals(0, raw.readableBytes(), msg.getClass().getSimpleName() + " left bytes unread");
        return back;
    }

    private static NetworkEvent.Context toServer(ServerPlayer sender) {
        return new NetworkEvent.Context(sender);
    }

    @Test
    void syncPacketCarriesEveryStatToTheClient() {
        run("play");
        CompoundTag tag = distinctSavedData();
        SaoPlayerData d = new SaoPlayerData();
        d.deserializeNBT(tag);

        trip(new PacketSyncSaoData(d), PacketSyncSaoData::encode, PacketSyncSaoData::new).handle(() -> TO_CLIENT);
        int[] shown = {ClientSaoData.level, ClientSaoData.xp, ClientSaoData.totalXp, ClientSaoData.mobKills,
                ClientSaoData.playerKills, ClientSaoData.deaths, ClientSaoData.strength, ClientSaoData.agility,
                ClientSaoData.vitality, ClientSaoData.skillPoints};
        for (int i = 0; i < shown.length; i++) assertEquals(11 + i, shown[i], "field " + i);
        assertEquals(100 + 50 * 10, ClientSaoData.xpToNextLevel);
        assertEquals("Veteran", ClientSaoData.title);
        assertEquals("orange", ClientSaoData.cursorColor);
    }

    @Test
    void hudPacketsReachTheClientData() {
        trip(new PacketXpGain(37), PacketXpGain::encode, PacketXpGain::new).handle(() -> TO_CLIENT);
        assertEquals(37, ClientSaoData.xpGains.get(ClientSaoData.xpGains.size() - 1).amount);

        trip(new PacketLevelUp(42), PacketLevelUp::encode, PacketLevelUp::new).handle(() -> TO_CLIENT);
        assertEquals(42, ClientSaoData.levelUpNewLevel);
        assertEquals(100, ClientSaoData.levelUpAnimTimer);

        trip(new PacketDamageNumber(1.5, -2.25, 3.75, 4.5f, true), PacketDamageNumber::encode, PacketDamageNumber::new)
                .handle(() -> TO_CLIENT);
        ClientSaoData.DamageNumberEntry n = ClientSaoData.damageNumbers.get(ClientSaoData.damageNumbers.size() - 1);
        assertEquals(List.of(1.5, -2.25, 3.75, 4.5, 1.0), List.of(n.x, n.y, n.z, (double) n.damage, n.critical ? 1.0 : 0.0));

        trip(new PacketSaoToast("Sword Skill", "Vertical Arc", "success"), PacketSaoToast::encode, PacketSaoToast::new)
                .handle(() -> TO_CLIENT);
        ClientSaoData.ToastEntry t = ClientSaoData.toasts.get(ClientSaoData.toasts.size() - 1);
        assertEquals(List.of("Sword Skill", "Vertical Arc", "success"), List.of(t.title, t.message, t.type));

        trip(new PacketDuelRequest("Kirito"), PacketDuelRequest::encode, PacketDuelRequest::new).handle(() -> TO_CLIENT);
        assertEquals("Kirito", ClientSaoData.duelChallengerName);
        assertTrue(ClientSaoData.duelRequestPending);

        List<PacketPartyUpdate.MemberData> members = List.of(
                new PacketPartyUpdate.MemberData("Asuna", 0.75f, 12, false),
                new PacketPartyUpdate.MemberData("Klein", 0f, 7, true));
        trip(new PacketPartyUpdate(members), PacketPartyUpdate::encode, PacketPartyUpdate::new).handle(() -> TO_CLIENT);
        assertEquals(2, ClientSaoData.partyMembers.size(), "the list is replaced, not added to");
        ClientSaoData.PartyMemberInfo a = ClientSaoData.partyMembers.get(0), k = ClientSaoData.partyMembers.get(1);
        assertEquals(List.of("Asuna", 0.75f, 12, false), List.of(a.name, a.healthPercent, a.level, a.isDead));
        assertEquals(List.of("Klein", 0f, 7, true), List.of(k.name, k.healthPercent, k.level, k.isDead));
        trip(new PacketPartyUpdate(List.of()), PacketPartyUpdate::encode, PacketPartyUpdate::new).handle(() -> TO_CLIENT);
        assertTrue(ClientSaoData.partyMembers.isEmpty(), "an empty update empties the party");
    }

    @Test
    void lootPickupPacketOpensThePopupForThatStack() {
        run("play");
        trip(new PacketLootPickup(4242, new ItemStack(ModItems.HEALING_CRYSTAL.get(), 3)),
                PacketLootPickup::encode, PacketLootPickup::new).handle(() -> TO_CLIENT);
        assertInstanceOf(LootPickupScreen.class, main.mc.f_91080_);
        assertEquals(4242, ClientSaoData.pendingLootEntityId);
        assertSame(ModItems.HEALING_CRYSTAL.get(), ClientSaoData.pendingLootStack.m_41720_());
        assertEquals(3, ClientSaoData.pendingLootStack.m_41613_());
    }

    @Test
    void spendPacketRaisesTheNamedStatOnTheSender() {
        run("play");
        data(me()).addXp(100); // 3 points
        trip(new PacketSpendSkillPoint("vitality"), PacketSpendSkillPoint::encode, PacketSpendSkillPoint::new)
                .handle(() -> toServer(me()));
        assertEquals(2, data(me()).getVitality());
        assertEquals(2, ClientSaoData.vitality, "the new data is sent back");
        assertEquals(2, ClientSaoData.skillPoints);
    }

    @Test
    void duelResponsePacketAnswersTheSendersChallenge() {
        run("play", "join PktChallenger", "join PktTarget", "as PktChallenger /sao duel PktTarget");
        ServerPlayer target = player("PktTarget");
        trip(new PacketDuelResponse(true), PacketDuelResponse::encode, PacketDuelResponse::new)
                .handle(() -> toServer(target));
        String said = target.receivedMessages.get(target.receivedMessages.size() - 1).getString();
        run("as PktTarget hurt 1000"); // ends the duel so it does not outlive the test
        assertTrue(said.contains("Duel started against PktChallenger"), said);
    }

    @Test
    void lootResponsePacketTakesTheItemOnlyWhenAccepted() {
        run("play");
        ServerPlayer p = me();
        ItemEntity item = new ItemEntity(p.m_9236_(), 40, 65, 40, new ItemStack(ModItems.HEALING_CRYSTAL.get(), 2));
        p.m_9236_().m_7967_(item);

        trip(new PacketLootResponse(item.m_19879_(), false), PacketLootResponse::encode, PacketLootResponse::new)
                .handle(() -> toServer(p));
        assertTrue(item.m_6084_(), "a decline leaves the item");
        assertTrue(p.m_150109_().m_8020_(0).m_41619_(), "nothing taken");

        trip(new PacketLootResponse(item.m_19879_(), true), PacketLootResponse::encode, PacketLootResponse::new)
                .handle(() -> toServer(p));
        assertFalse(item.m_6084_(), "the accepted item leaves the ground");
        ItemStack got = p.m_150109_().m_8020_(0);
        assertSame(ModItems.HEALING_CRYSTAL.get(), got.m_41720_());
        assertEquals(2, got.m_41613_());
    }
}
