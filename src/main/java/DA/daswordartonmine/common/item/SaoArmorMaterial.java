/*
 * Supplies the armour stats for one material, SAO_ASSASSIN, whose constant stores the values that
 * its overrides hand back. Durability is a per-slot base from BASE_DURABILITY multiplied by the
 * constant's multiplier, and defence is read from a four-entry array. Both arrays are indexed by
 * m_20749_ of the type's m_266308_, so each must have an entry for every index that call can
 * return. The reported name carries the mod namespace as a prefix.
 */
package DA.daswordartonmine.common.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum SaoArmorMaterial implements ArmorMaterial {

    // ── ASSASSIN ─────────────────────────────────────────────────
    SAO_ASSASSIN("sao_assassin", 25,
        new int[]{2, 4, 5, 2},
        15, SoundEvents.f_11678_, 0.5f, 0f,
        () -> net.minecraft.world.item.crafting.Ingredient.f_43901_);

    private final String            name;
    private final int               durabilityMultiplier;
    private final int[]             defenseForType;
    private final int               enchantmentValue;
    private final SoundEvent        equipSound;
    private final float             toughness;
    private final float             knockbackResistance;
    /**
     * Kept as a Supplier so the Ingredient is fetched each time m_6230_ is called, rather than
     * being resolved once when the enum constant is built.
     */
    private final Supplier<Ingredient> repairIngredient;

    /**
     * This array is indexed the same way as defenseForType. With SAO_ASSASSIN's multiplier of 25,
     * the four slots give 13*25=325, 15*25=375, 16*25=400 and 11*25=275.
     */
    private static final int[] BASE_DURABILITY = new int[]{13, 15, 16, 11};

    SaoArmorMaterial(String name, int durabilityMultiplier, int[] defense,
                     int enchantment, SoundEvent sound,
                     float toughness, float knockback,
                     Supplier<Ingredient> repair) {
        this.name = name;
        this.durabilityMultiplier  = durabilityMultiplier;
        this.defenseForType        = defense;
        this.enchantmentValue      = enchantment;
        this.equipSound            = sound;
        this.toughness             = toughness;
        this.knockbackResistance   = knockback;
        this.repairIngredient      = repair;
    }

    /**
     * For example, a type whose index resolves to 2 gets a durability of 16*25 = 400 here, and a
     * defence of 5 from the next method.
     */
    @Override public int m_266425_(ArmorItem.Type type) { return BASE_DURABILITY[type.m_266308_().m_20749_()] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type)   { return defenseForType[type.m_266308_().m_20749_()]; }
    @Override public int m_6646_()                      { return enchantmentValue; }
    @Override public SoundEvent m_7344_()               { return equipSound; }
    @Override public Ingredient m_6230_()               { return repairIngredient.get(); }
    /**
     * The name is prefixed with the mod id, so SAO_ASSASSIN reports
     * "daswordartonmine:sao_assassin".
     */
    @Override public String m_6082_()                   { return "daswordartonmine:" + name; }
    @Override public float m_6651_()                    { return toughness; }
    @Override public float m_6649_()                    { return knockbackResistance; }
}
