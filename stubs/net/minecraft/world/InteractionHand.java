// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the player's hands; the main hand is the only one used.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
