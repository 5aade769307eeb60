// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a task the server runs once its tick count reaches the given tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {}
