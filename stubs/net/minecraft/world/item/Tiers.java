// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla tier in use.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON;
    @Override public float attackDamageBonus() { return 2; }
}
