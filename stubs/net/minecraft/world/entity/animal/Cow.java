// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a cow: passive, 10 health.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(Level level) {
        super(level, 10);
        width = 0.9f;
        height = 1.4f;
    }
}
