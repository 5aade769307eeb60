package DA.daswordartonmine.common.compat;

import net.minecraftforge.fml.ModList;

/** Hands sword skills over to the separate SwordSkill mod when it is loaded. */
public class SwordSkillCompat {

    /**
     * This returns true only when no mod with the id "swordskill" is loaded.
     */
    public static boolean shouldUseDasaoSkills() {
        return !ModList.get().isLoaded("swordskill");
    }
}
