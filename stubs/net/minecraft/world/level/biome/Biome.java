// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a biome (only its key is used).
package net.minecraft.world.level.biome;

public class Biome {}
