// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a passive creature.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Animal extends Mob {
    protected Animal(Level level, double maxHealth) { super(level, maxHealth); }
}
