package DA.daswordartonmine.common.network;

import DA.daswordartonmine.server.DuelManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the sender accepts or declines the duel pending for it.
 */
public class PacketDuelResponse {

    private final boolean accept;

    public PacketDuelResponse(boolean accept) {
        this.accept = accept;
    }

    public PacketDuelResponse(FriendlyByteBuf buf) {
        this.accept = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(accept);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // A sender is present only for packets from a client. Without one, the packet is dropped.
        ServerPlayer player = context.getSender();
        // Same path as /sao duel accept|decline, which also answers the player in chat.
        if (player != null) context.enqueueWork(() -> DuelManager.respond(player, accept));
        context.setPacketHandled(true);
    }
}
