// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the key of a registered value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public ResourceLocation m_135782_() { return location; } // location
}
