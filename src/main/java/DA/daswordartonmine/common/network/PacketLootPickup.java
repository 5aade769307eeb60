/*
 * Carries an entity id and an item stack from server to client, then hands both to
 * ClientSaoData.showLootPickup on the client's main thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: notify that a loot item was picked up.
 */
public class PacketLootPickup {

    private final int entityId;
    private final ItemStack stack;

    public PacketLootPickup(int entityId, ItemStack stack) {
        this.entityId = entityId;
        this.stack = stack;
    }

    /**
     * Reads the fields in the same order encode writes them, the int first and then the stack, so
     * the two methods must change together.
     */
    public PacketLootPickup(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.stack = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.m_130055_(stack);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> ClientSaoData.showLootPickup(entityId, stack));
        context.setPacketHandled(true);
    }
}
