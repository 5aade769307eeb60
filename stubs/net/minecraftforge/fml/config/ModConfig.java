// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the kinds of config a mod registers.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
