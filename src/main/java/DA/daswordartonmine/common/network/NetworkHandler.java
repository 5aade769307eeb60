/*
 * Registers the mod's packet types on one Forge SimpleChannel and provides helpers that send each
 * client-bound message to a single player. register gives each type a discriminator taken from a
 * shared counter in call order, so it has to run before anything is sent, and both sides must
 * register the same sequence. Server code calls the sendXxxToClient helpers, which wrap a packet
 * and target one ServerPlayer. Client code passes server-bound packets to sendToServer.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Network handler for client-server communication.
 */
public class NetworkHandler {

    /**
     * The client and server exchange this string when they connect, and each side's predicate
     * accepts only an exact match. Changing it therefore makes peers with a different value
     * incompatible.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The first predicate decides which server versions the client accepts, and the second decides
     * which client versions the server accepts. Both compare against the same constant.
     */
    public static final net.minecraftforge.network.simple.SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("daswordartonmine", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Holds the next discriminator to hand out. It starts at 0 and goes up by one for each
     * registered type.
     */
    private static int packetId = 0;

    private static int nextId() {
        return packetId++;
    }

    /**
     * Discriminators follow the order of the calls below, so PacketSyncSaoData gets 0,
     * PacketXpGain gets 1, and so on up to PacketLootResponse at 10. Inserting or reordering a
     * block shifts every later id, which only works if client and server register the same list.
     * consumerMainThread runs each handle method on the receiving side's main thread.
     */
    public static void register() {
        CHANNEL.messageBuilder(PacketSyncSaoData.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketSyncSaoData::encode)
            .decoder(PacketSyncSaoData::new)
            .consumerMainThread(PacketSyncSaoData::handle)
            .add();

        CHANNEL.messageBuilder(PacketXpGain.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketXpGain::encode)
            .decoder(PacketXpGain::new)
            .consumerMainThread(PacketXpGain::handle)
            .add();

        CHANNEL.messageBuilder(PacketLevelUp.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketLevelUp::encode)
            .decoder(PacketLevelUp::new)
            .consumerMainThread(PacketLevelUp::handle)
            .add();

        CHANNEL.messageBuilder(PacketDamageNumber.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketDamageNumber::encode)
            .decoder(PacketDamageNumber::new)
            .consumerMainThread(PacketDamageNumber::handle)
            .add();

        // This is the first server-bound type. Its handler runs on the server when a client sends
        // it through sendToServer.
        CHANNEL.messageBuilder(PacketSpendSkillPoint.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(PacketSpendSkillPoint::encode)
            .decoder(PacketSpendSkillPoint::new)
            .consumerMainThread(PacketSpendSkillPoint::handle)
            .add();

        CHANNEL.messageBuilder(PacketPartyUpdate.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketPartyUpdate::encode)
            .decoder(PacketPartyUpdate::new)
            .consumerMainThread(PacketPartyUpdate::handle)
            .add();

        CHANNEL.messageBuilder(PacketDuelRequest.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketDuelRequest::encode)
            .decoder(PacketDuelRequest::new)
            .consumerMainThread(PacketDuelRequest::handle)
            .add();

        CHANNEL.messageBuilder(PacketDuelResponse.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(PacketDuelResponse::encode)
            .decoder(PacketDuelResponse::new)
            .consumerMainThread(PacketDuelResponse::handle)
            .add();

        CHANNEL.messageBuilder(PacketSaoToast.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketSaoToast::encode)
            .decoder(PacketSaoToast::new)
            .consumerMainThread(PacketSaoToast::handle)
            .add();

        CHANNEL.messageBuilder(PacketLootPickup.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(PacketLootPickup::encode)
            .decoder(PacketLootPickup::new)
            .consumerMainThread(PacketLootPickup::handle)
            .add();

        CHANNEL.messageBuilder(PacketLootResponse.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(PacketLootResponse::encode)
            .decoder(PacketLootResponse::new)
            .consumerMainThread(PacketLootResponse::handle)
            .add();
    }

    /**
     * PacketDistributor.PLAYER delivers the packet only to the given player's connection, so other
     * players never receive this data.
     */
    public static void sendSaoDataToClient(ServerPlayer player, SaoPlayerCapability.SaoPlayerData data) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new PacketSyncSaoData(data)
        );
    }

    /**
     * The xpAmount is passed to the packet unchanged, with no check on its sign or size.
     */
    public static void sendXpGainToClient(ServerPlayer player, int xpAmount) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new PacketXpGain(xpAmount)
        );
    }

    /**
     * newLevel goes out as given, so the caller decides which level the client is shown.
     */
    public static void sendLevelUpToClient(ServerPlayer player, int newLevel) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new PacketLevelUp(newLevel)
        );
    }

    /**
     * Reaches only the single viewer passed in; callers must repeat it for each player who should
     * see the number.
     */
    public static void sendDamageNumberToClient(ServerPlayer viewer, double x, double y, double z, float damage, boolean critical) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> viewer),
            new PacketDamageNumber(x, y, z, damage, critical)
        );
    }

    /** Send a loot pickup notification to a player. */
    public static void sendLootPickupToClient(ServerPlayer player, int entityId, ItemStack stack) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new PacketLootPickup(entityId, stack)
        );
    }

    /** Send a toast notification to a player. */
    public static void sendToastToClient(ServerPlayer player, String title, String desc, String type) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new PacketSaoToast(title, desc, type)
        );
    }

    /**
     * Call this only from the client, with an instance of one of the PLAY_TO_SERVER types
     * registered above. That registration is what lets the channel find the matching encoder and
     * discriminator.
     */
    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }
}
