// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the six sides of a block.
package net.minecraft.core;

public enum Direction {}
