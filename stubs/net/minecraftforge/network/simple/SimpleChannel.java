// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a message channel; each message is encoded, decoded and handled at once.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // The id and direction are ignored; Forge uses the id to tell messages apart on the wire.
        return new MessageBuilder<>(type);
    }

    /** To a player: handled only when that player is the local client's player; otherwise dropped. */
    public void send(PacketDistributor.PacketTarget target, Object msg) {
        ServerPlayer p = (ServerPlayer) target.target().get();
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91074_ != null && p.m_20148_().equals(mc.f_91074_.m_20148_()))
            deliver(msg, new NetworkEvent.Context(null));
    }

    /** From the local client: the sender is the server player with the local player's UUID. */
    public void sendToServer(Object msg) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft mc = Minecraft.m_91087_();
        if (server == null || mc == null || mc.f_91074_ == null) return;
        ServerPlayer sender = server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
        if (sender != null) deliver(msg, new NetworkEvent.Context(sender));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object msg, NetworkEvent.Context ctx) {
        MessageBuilder<M> b = (MessageBuilder<M>) messages.get(msg.getClass());
        if (b == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        b.encoder.accept((M) msg, buf);
        // The handler runs at once on the sender's thread; in Forge, decoding happens on the
        // receiving side, and consumerMainThread runs the handler on that side's main thread.
        b.handler.accept(b.decoder.apply(buf), () -> ctx);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(Class<M> type) { this.type = type; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() { messages.put(type, this); }
    }
}
