/*
 * Carries one XP amount from server to client, where the handler queues a popup entry in the
 * client's shared HUD data. The buffer constructor must read exactly what encode writes, which is
 * a single int.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: queues a "+N XP" popup.
 */
public class PacketXpGain {

    private final int amount;

    public PacketXpGain(int amount) {
        this.amount = amount;
    }

    public PacketXpGain(FriendlyByteBuf buf) {
        this.amount = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(amount);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork runs the list change on the client's main thread instead of the network
        // thread, where the HUD reads the list.
        context.enqueueWork(() -> ClientSaoData.xpGains.add(new ClientSaoData.XpGainEntry(amount)));
        context.setPacketHandled(true);
    }
}
