// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a block kind (the mod registers none).
package net.minecraft.world.level.block;

public class Block {}
