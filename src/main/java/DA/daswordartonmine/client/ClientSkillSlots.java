/*
 * Keeps the client's four skill slots and the tick at which each slot's cooldown ends, with
 * indices 0–3 checked on every access. Out-of-range writes are ignored, and out-of-range reads
 * return an empty name, no cooldown or 0 progress.
 */
package DA.daswordartonmine.client;

public class ClientSkillSlots {
    // slot 0~3 -> skill name
    public static final String[] slotSkills = { "horizontal", "slant", "sonic_leap", "vorpal_strike" };
    // slot 0~3 -> cooldown end tick
    public static final long[] cooldownEnd = { 0, 0, 0, 0 };

    public static void setSlot(int slot, String skillName) {
        if (slot >= 0 && slot < 4)
            slotSkills[slot] = skillName;
    }

    public static String getSlot(int slot) {
        return (slot >= 0 && slot < 4) ? slotSkills[slot] : "";
    }

    public static void setCooldown(int slot, long endTick) {
        if (slot >= 0 && slot < 4)
            cooldownEnd[slot] = endTick;
    }

    public static boolean isOnCooldown(int slot, long currentTick) {
        return slot >= 0 && slot < 4 && currentTick < cooldownEnd[slot];
    }

    public static float getCooldownProgress(int slot, long currentTick) {
        if (slot < 0 || slot >= 4)
            return 0;
        // A cooldown ends on the tick equal to its end value: with end 200, tick 199 is on
        // cooldown and tick 200 is not.
        if (currentTick >= cooldownEnd[slot])
            return 0;
        // Duration is not stored, so only on/off is reported.
        return 1.0f;
    }
}
