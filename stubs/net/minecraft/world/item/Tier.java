// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a tool tier.
package net.minecraft.world.item;

public interface Tier {
    /** Host: the tier's bonus to attack damage. */
    float attackDamageBonus();
}
