// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a sword: its attack damage is the tier's bonus plus its own.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    /**
     * attackSpeed is ignored here; Minecraft builds the sword's attack modifiers from it.
     */
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(properties);
        this.attackDamage = attackDamage + tier.attackDamageBonus();
    }

    public float m_43299_() { return attackDamage; } // getDamage
}
