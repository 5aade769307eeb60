// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the attributes in use.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute(); // MAX_HEALTH
}
