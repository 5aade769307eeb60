// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a hostile creature.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(Level level, double maxHealth) { super(level, maxHealth); }
}
