/*
 * Tells the client it has reached a new level. handle stores that level and restarts the animation
 * timer in ClientSaoData on the game thread. Only the new level travels, as one int.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: starts the level-up animation for the new level.
 */
public class PacketLevelUp {

    private final int newLevel;

    public PacketLevelUp(int newLevel) {
        this.newLevel = newLevel;
    }

    public PacketLevelUp(FriendlyByteBuf buf) {
        this.newLevel = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(newLevel);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // A level-up that arrives while an animation is running replaces the shown level and
            // resets the timer, so back-to-back level-ups show only the newest.
            ClientSaoData.levelUpNewLevel = newLevel;
            // The HUD counts this down from 100.
            ClientSaoData.levelUpAnimTimer = 100;
        });
        context.setPacketHandled(true);
    }
}
