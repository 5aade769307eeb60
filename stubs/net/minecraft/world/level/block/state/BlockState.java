// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a block in the flat world, with its map colour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;

public class BlockState {
    private final MapColor color;
    public BlockState(MapColor color) { this.color = color; }
    public MapColor m_284242_(Level level, BlockPos pos) { return color; } // getMapColor
}
