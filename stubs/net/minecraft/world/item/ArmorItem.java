// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an armour piece.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    /**
     * Material and type are dropped, unlike Minecraft, which takes defense from them.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) { super(properties); }

    public enum Type {
        ;
        private final EquipmentSlot slot;
        Type(EquipmentSlot slot) { this.slot = slot; }
        public EquipmentSlot m_266308_() { return slot; } // getSlot
    }
}
