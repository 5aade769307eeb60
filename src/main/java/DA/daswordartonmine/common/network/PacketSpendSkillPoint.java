package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: spend one skill point on a stat ("strength", "agility" or "vitality").
 */
public class PacketSpendSkillPoint {

    private final String stat;

    public PacketSpendSkillPoint(String stat) {
        this.stat = stat;
    }

    public PacketSpendSkillPoint(FriendlyByteBuf buf) {
        // This name comes from the client. The 32-character cap must match encode.
        this.stat = buf.m_130136_(32);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(stat, 32);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        ServerPlayer player = context.getSender();
        // The stat name comes from the client; spendSkillPoint ignores unknown names.
        if (player != null) {
            context.enqueueWork(() -> player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
                // A sync is sent only when a point was actually spent, so a failed attempt sends
                // nothing.
                if (cap.spendSkillPoint(stat)) cap.syncToClient(player);
            }));
        }
        context.setPacketHandled(true);
    }
}
