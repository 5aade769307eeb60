// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a map colour.
package net.minecraft.world.level.material;

public class MapColor {
    public final int f_283871_; // col (RGB)
    public MapColor(int rgb) { f_283871_ = rgb; }
}
