// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level);
        this.stack = stack;
        setPos(x, y, z);
        width = height = 0.25f;
    }

    public ItemStack m_32055_() { return stack; } // getItem: the entity's own stack
    @Override public Component m_7755_() { return stack.m_41786_(); }
}
