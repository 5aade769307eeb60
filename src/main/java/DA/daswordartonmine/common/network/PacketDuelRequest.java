/*
 * Tells a client who challenged it to a duel by storing the challenger's name and raising a
 * pending flag in ClientSaoData. The reply travels back separately as PacketDuelResponse.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: another player challenged this one to a duel.
 */
public class PacketDuelRequest {

    private final String challengerName;

    public PacketDuelRequest(String challengerName) {
        this.challengerName = challengerName;
    }

    public PacketDuelRequest(FriendlyByteBuf buf) {
        // Both sides cap the name at 64, so the two limits must change together.
        this.challengerName = buf.m_130136_(64);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(challengerName, 64);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // A second request that arrives before an answer overwrites the first challenger's
            // name, so only the latest one is pending.
            ClientSaoData.duelChallengerName = challengerName;
            ClientSaoData.duelRequestPending = true;
        });
        context.setPacketHandled(true);
    }
}
