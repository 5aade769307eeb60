/*
 * Carries one floating damage number from server to client: a position, an amount and a critical
 * flag. The buffer constructor reads the fields in the exact order encode writes them. handle
 * queues the addition to ClientSaoData.damageNumbers with enqueueWork, so the list changes on the
 * game thread and not on the network thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a floating damage number at a world position.
 */
public class PacketDamageNumber {

    private final double x, y, z;
    private final float damage;
    private final boolean critical;

    public PacketDamageNumber(double x, double y, double z, float damage, boolean critical) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.damage = damage;
        this.critical = critical;
    }

    public PacketDamageNumber(FriendlyByteBuf buf) {
        // Reads three doubles, then a float, then a boolean. Reordering encode without changing
        // this line would misread every field.
        this(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(damage);
        buf.writeBoolean(critical);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> ClientSaoData.damageNumbers.add(new ClientSaoData.DamageNumberEntry(x, y, z, damage, critical)));
        // Marked handled right away; the queued work runs later.
        context.setPacketHandled(true);
    }
}
