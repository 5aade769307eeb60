// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the game options object (holds nothing the mod reads).
package net.minecraft.client;

public class Options {}
