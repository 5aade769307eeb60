// Stand-in for the host (Minecraft 1.20.1 / Forge 47): listener order, first to last.
package net.minecraftforge.eventbus.api;

/**
 * Forge also has LOWEST.
 */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW }
