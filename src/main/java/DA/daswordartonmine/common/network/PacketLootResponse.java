package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the answer to a loot popup (PacketLootPickup).
 */
public class PacketLootResponse {

    private final int entityId;
    private final boolean accept;

    public PacketLootResponse(int entityId, boolean accept) {
        this.entityId = entityId;
        this.accept = accept;
    }

    public PacketLootResponse(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.accept = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(accept);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The entity id comes from the client and is looked up in the sender's own level.
        ServerPlayer player = context.getSender();
        // A decline takes nothing; the item stays on the ground.
        if (player != null && accept) {
            context.enqueueWork(() -> {
                // The item may be gone by now, picked up or despawned since the popup, so it must
                // still exist and be alive.
                if (player.m_284548_().m_6815_(entityId) instanceof ItemEntity item && item.m_6084_()) {
                    // Inventory add takes from the entity's own stack, so whatever does not fit
                    // stays on the ground; the entity goes once nothing is left.
                    ItemStack stack = item.m_32055_();
                    player.m_150109_().m_36054_(stack);
                    if (stack.m_41619_()) item.m_146870_();
                }
            });
        }
        context.setPacketHandled(true);
    }
}
