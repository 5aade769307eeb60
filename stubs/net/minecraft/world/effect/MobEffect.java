// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a kind of status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
