/*
 * Checks that the sync packet carries a player's saved SAO stats intact to the client-side state.
 * The test loads distinct saved values into a fresh data object and sends a packet through trip,
 * which encodes into one Netty buffer and decodes from that same buffer with the packet's buffer
 * constructor. It then handles the decoded packet and compares every ClientSaoData field with the
 * value it was saved under.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.capability.SaoPlayerCapability.SaoPlayerData;
import DA.daswordartonmine.common.network.PacketSyncSaoData;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

/** The sync packet: encoded, decoded with its buffer constructor, then handled; every stat reaches the client. */
class PacketRulesTest extends HostTestBase {

    /**
     * One shared context is handed to every handle call through the supplier lambda.
     */
    private static final NetworkEvent.Context TO_CLIENT = new NetworkEvent.Context(null);

    /** Encodes, decodes, and checks that the decoder read exactly what the encoder wrote. */
    private static <T> T trip(T msg, BiConsumer<T, FriendlyByteBuf> encode, Function<FriendlyByteBuf, T> decode) {
        ByteBuf raw = Unpooled.buffer();
        encode.accept(msg, new FriendlyByteBuf(raw));
        T back = decode.apply(new FriendlyByteBuf(raw));
        // Zero readable bytes left means the decoder read exactly as many bytes as the encoder
        // wrote; any bytes left over fail the test, and the message names the message class.
        assertEquals(0, raw.readableBytes(), msg.getClass().getSimpleName() + " left bytes unread");
        return back;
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
        // Saved values run from 11 upwards in key order, so the i-th ClientSaoData field must be
        // 11 + i; for example, vitality at index 8 must be 19, and two swapped fields fail with
        // their index named.
        for (int i = 0; i < shown.length; i++) assertEquals(11 + i, shown[i], "field " + i);
        // The cost of the next level is 100 plus 50 for each level above 1, so the saved level 11
        // gives 100 + 50 × 10 = 600.
        assertEquals(100 + 50 * 10, ClientSaoData.xpToNextLevel);
        assertEquals("Veteran", ClientSaoData.title);
        assertEquals("orange", ClientSaoData.cursorColor);
    }
}
