// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the sides of a block; the mod names the type only, for a capability lookup.
package net.minecraft.core;

/**
 * No sides here; Minecraft has six.
 */
public enum Direction {}
