// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a zombie: hostile, 20 health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level, 20);
        height = 1.95f;
    }
}
