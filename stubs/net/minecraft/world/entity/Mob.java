// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a non-player creature.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(Level level, double maxHealth) { super(level, maxHealth); }
}
