// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer current;

    public static MinecraftServer getCurrentServer() { return current; }

    /** Host plumbing: MinecraftServer's constructor sets itself. */
    public static void setCurrentServer(MinecraftServer server) { current = server; }
}
