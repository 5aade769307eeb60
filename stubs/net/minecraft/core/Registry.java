// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a registry's type (registries themselves are Forge's).
package net.minecraft.core;

public interface Registry<T> {}
