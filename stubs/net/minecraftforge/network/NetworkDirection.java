// Stand-in for the host (Minecraft 1.20.1 / Forge 47): which way a message travels.
package net.minecraftforge.network;

/**
 * Forge also has login directions.
 */
public enum NetworkDirection { PLAY_TO_CLIENT, PLAY_TO_SERVER }
