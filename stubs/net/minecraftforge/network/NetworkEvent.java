// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the context a message handler runs in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** One thread: the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        /**
         * Ignored here.
         */
        public void setPacketHandled(boolean handled) {}

        public ServerPlayer getSender() { return sender; }
    }
}
