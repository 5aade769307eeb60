/*
 * Sends one toast notification from server to client: a title, a message and a type string. handle
 * appends it to ClientSaoData.toasts on the game thread. Each string has its own length cap, and
 * write and read use the same caps.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: an SAO toast notification shown by the HUD.
 */
public class PacketSaoToast {

    private final String title;
    private final String message;
    private final String type;

    public PacketSaoToast(String title, String message, String type) {
        this.title = title;
        this.message = message;
        this.type = type;
    }

    public PacketSaoToast(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so title is read first. The caps of 128, 256 and
        // 32 must match encode in both value and order.
        this(buf.m_130136_(128), buf.m_130136_(256), buf.m_130136_(32));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(title, 128);
        buf.m_130072_(message, 256);
        buf.m_130072_(type, 32);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> ClientSaoData.toasts.add(new ClientSaoData.ToastEntry(title, message, type)));
        context.setPacketHandled(true);
    }
}
