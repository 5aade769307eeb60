// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the armour slots with their index.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET, LEGS, CHEST, HEAD;
    public int m_20749_() { return ordinal(); } // getIndex
}
