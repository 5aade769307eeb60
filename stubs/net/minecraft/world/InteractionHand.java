// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the player's two hands.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
