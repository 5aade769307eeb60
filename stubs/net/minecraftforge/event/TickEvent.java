// Stand-in for the host (Minecraft 1.20.1 / Forge 47): server and client tick events, START and END.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public static class ServerTickEvent extends TickEvent {
        /**
         * The server is dropped here; Forge's event keeps it.
         */
        public ServerTickEvent(Phase phase, MinecraftServer server) { super(phase); }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
