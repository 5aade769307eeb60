// Stand-in for the host (Minecraft 1.20.1 / Forge 47): takes the configs a mod registers; their values stay in memory, at their defaults until set.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    /**
     * Ignored here; Forge builds a ModConfig and loads its file.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {}
}
