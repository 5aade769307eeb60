// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a kind of attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {}
