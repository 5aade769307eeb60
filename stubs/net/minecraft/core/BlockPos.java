// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a block's position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
}
