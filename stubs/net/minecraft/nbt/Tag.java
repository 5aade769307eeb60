// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a value stored in NBT.
package net.minecraft.nbt;

public interface Tag {}
