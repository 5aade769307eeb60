/*
 * Holds one player's SAO progression and exposes it through a Forge capability: level, current and
 * total XP, kill and death counts, three stats, unspent skill points, title and cursor color.
 * addXp drives leveling, and each level grants three skill points and refreshes the title. The
 * kill methods update the counters, the title and the cursor color. Derived bonuses from level,
 * vitality and agility reach the player as a health attribute modifier and an ambient speed
 * effect, which syncToClient applies before it sends the data through NetworkHandler. serializeNBT
 * and deserializeNBT save and restore all twelve fields with matching keys. Limits such as the
 * maximum level and the XP curve are read from SaoConfig whenever they are used.
 */
package DA.daswordartonmine.common.capability;

import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class SaoPlayerCapability {

    /**
     * The anonymous CapabilityToken subclass carries the generic type SaoPlayerData, which
     * CapabilityManager uses to find the capability.
     */
    public static final Capability<SaoPlayerData> SAO_PLAYER_CAP =
            CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * A new instance represents a fresh player: level 1, all three stats at 1, no XP, kills or
     * points, the title "Beginner" and a green cursor.
     */
    public static class SaoPlayerData {
        private int level = 1;
        private int xp = 0;
        private int totalXp = 0;
        private int mobKills = 0;
        private int playerKills = 0;
        private int deaths = 0;
        private int strength = 1;
        private int agility = 1;
        private int vitality = 1;
        private int skillPoints = 0;
        private String title = "Beginner";
        private String cursorColor = "green";

        // ── Getters ──────────────────────────────────────────────────────────
        public int getLevel()      { return level; }
        public int getXp()         { return xp; }
        public int getTotalXp()    { return totalXp; }
        public int getMobKills()   { return mobKills; }
        public int getPlayerKills(){ return playerKills; }
        public int getDeaths()     { return deaths; }
        public int getStrength()   { return strength; }
        public int getAgility()    { return agility; }
        public int getVitality()   { return vitality; }
        public int getSkillPoints(){ return skillPoints; }
        public String getTitle()   { return title; }
        public String getCursorColor() { return cursorColor; }

        // ── Setters ──────────────────────────────────────────────────────────
        public void setLevel(int lvl)         { level = Math.max(1, Math.min(lvl, SaoConfig.MAX_LEVEL.get())); }
        /**
         * Negative values become 0, and no level-up check runs, even when the new value is above
         * the requirement.
         */
        public void setXp(int x)             { xp = Math.max(0, x); }
        public void setTitle(String t)       { title = t; }
        public void setCursorColor(String c) { cursorColor = c; }

        // ── Kill tracking ────────────────────────────────────────────────────
        public void addMobKill() {
            mobKills++;
            updateTitle();
        }

        /**
         * The cursor turns orange once the count reaches CURSOR_PK_THRESHOLD; only setCursorColor
         * or loaded data can change it back.
         */
        public void addPlayerKill() {
            playerKills++;
            if (playerKills >= SaoConfig.CURSOR_PK_THRESHOLD.get()) {
                cursorColor = "orange";
            }
            updateTitle();
        }

        /**
         * Deaths are only counted; the title is not refreshed.
         */
        public void addDeath() { deaths++; }

        // ── XP / Leveling ────────────────────────────────────────────────────
        public void addXp(int amount) {
            if (!SaoConfig.ENABLE_LEVEL_SYSTEM.get()) return;
            xp += amount;
            totalXp += Math.max(0, amount);
            while (xp >= getXpToNextLevel() && level < SaoConfig.MAX_LEVEL.get()) {
                xp -= getXpToNextLevel();
                level++;
                skillPoints += 3;
                updateTitle();
            }
            if (xp < 0) xp = 0;
        }

        public int getXpToNextLevel() {
            return SaoConfig.getXpForLevel(level);
        }

        /**
         * For example, 50 XP against a requirement of 200 gives 0.25. The result can go above 1.0
         * at the level cap, and a requirement of zero or less reports 1.0 to avoid dividing by
         * zero.
         */
        public float getXpProgress() {
            int needed = getXpToNextLevel();
            if (needed <= 0) return 1.0f;
            return (float) xp / needed;
        }

        // ── Stats ────────────────────────────────────────────────────────────
        public boolean spendSkillPoint(String stat) {
            if (skillPoints <= 0) return false;
            switch (stat.toLowerCase()) {
                case "strength" -> { strength++; skillPoints--; return true; }
                case "agility"  -> { agility++;  skillPoints--; return true; }
                case "vitality" -> { vitality++; skillPoints--; return true; }
                default         -> { return false; }
            }
        }

        /**
         * Each strength point above 1 adds 5%, so strength 11 gives a multiplier of 1.5.
         */
        public float getDamageMultiplier() {
            return 1.0f + (strength - 1) * 0.05f;
        }

        /**
         * Each level above 1 adds 5 and each vitality point above 1 adds 2, so level 10 with
         * vitality 6 gives 45 + 10 = 55.
         */
        public float getBonusMaxHealth() {
            return (level - 1) * 5.0f + (vitality - 1) * 2.0f;
        }

        /**
         * Integer division gives one speed level per full 10 agility above 1, capped at 2: agility
         * 10 gives 0, 11 gives 1, and 21 or more gives 2.
         */
        public int getSpeedLevel() {
            return Math.min(2, (agility - 1) / 10);
        }

        // ── Apply stats to player entity ─────────────────────────────────────
        public void applyStatsToPlayer(ServerPlayer player) {
            // Apply max health
            float bonusHp = getBonusMaxHealth();
            // If the player has no instance of this attribute, the health step is skipped and only
            // the speed step runs.
            AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
            if (healthAttr != null) {
                // Fixed UUID for SAO HP modifier so we can remove/replace it cleanly
                UUID HP_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
                // Removing before adding keeps repeated calls from stacking modifiers, and a bonus
                // of 0 leaves no modifier at all.
                healthAttr.m_22120_(HP_UUID);
                if (bonusHp > 0) {
                    healthAttr.m_22118_(new AttributeModifier(
                            HP_UUID, "SAO Level HP", bonusHp, AttributeModifier.Operation.ADDITION));
                }
            }

            // Apply speed effect
            int speedLvl = getSpeedLevel();
            // The SAO effect (ambient, no particles) is cleared and then reapplied, so the speed
            // level always follows current agility; a potion's or a beacon's speed stays.
            MobEffectInstance speed = player.m_21124_(MobEffects.f_19596_);
            if (speed != null && speed.m_19571_() && !speed.m_19572_()) player.m_21195_(MobEffects.f_19596_);
            if (speedLvl > 0) {
                // The amplifier is speedLvl - 1, so speed level 1 applies amplifier 0, and the
                // Integer.MAX_VALUE duration keeps the effect until the next call replaces it.
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19596_,
                        Integer.MAX_VALUE, speedLvl - 1,
                        true, false, true));
            }
        }

        // ── Title ────────────────────────────────────────────────────────────
        private void updateTitle() {
            if (!SaoConfig.ENABLE_TITLE_SYSTEM.get()) return;
            if      (level >= 90) title = "Legendary Hero";
            else if (level >= 75) title = "Divine Swordsman";
            else if (level >= 60) title = "Blood Knight";
            else if (level >= 50) title = "Raid Commander";
            else if (level >= 40) title = "Elite Swordsman";
            else if (level >= 30) title = "Veteran";
            else if (level >= 20) title = "Warrior";
            else if (level >= 10) title = "Adventurer";
            else if (level >= 5)  title = "Apprentice";
            else                  title = "Beginner";

            // Override with kill-count titles at certain thresholds
            if (mobKills >= 1000)              title = "Beater";
            if (playerKills >= 50)             title = "Red Player";
        }

        // ── Full sync ────────────────────────────────────────────────────────
        /**
         * Apply current stats to the player entity and send all data to the client.
         */
        public void syncToClient(ServerPlayer player) {
            // The stats are applied before the send, so the client gets data that matches the
            // attributes now on the player.
            applyStatsToPlayer(player);
            NetworkHandler.sendSaoDataToClient(player, this);
        }

        // ── NBT serialization ────────────────────────────────────────────────
        public CompoundTag serializeNBT() {
            // Each key here must match the one read in deserializeNBT, or that value is lost on
            // reload.
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("level",       level);
            tag.m_128405_("xp",          xp);
            tag.m_128405_("totalXp",     totalXp);
            tag.m_128405_("mobKills",    mobKills);
            tag.m_128405_("playerKills", playerKills);
            tag.m_128405_("deaths",      deaths);
            tag.m_128405_("strength",    strength);
            tag.m_128405_("agility",     agility);
            tag.m_128405_("vitality",    vitality);
            tag.m_128405_("skillPoints", skillPoints);
            tag.m_128359_("title",    title);
            tag.m_128359_("cursorColor", cursorColor);
            return tag;
        }

        /**
         * Only level, the three stats, title and cursor color get a floor below; xp, totalXp, the
         * counters and skillPoints are kept exactly as stored, even when negative.
         */
        public void deserializeNBT(CompoundTag tag) {
            level       = tag.m_128451_("level");
            xp          = tag.m_128451_("xp");
            totalXp     = tag.m_128451_("totalXp");
            mobKills    = tag.m_128451_("mobKills");
            playerKills = tag.m_128451_("playerKills");
            deaths      = tag.m_128451_("deaths");
            strength    = tag.m_128451_("strength");
            agility     = tag.m_128451_("agility");
            vitality    = tag.m_128451_("vitality");
            skillPoints = tag.m_128451_("skillPoints");
            title       = tag.m_128461_("title");
            cursorColor = tag.m_128461_("cursorColor");

            // Safety defaults
            if (level < 1)       level = 1;
            if (strength < 1)    strength = 1;
            if (agility < 1)     agility = 1;
            if (vitality < 1)    vitality = 1;
            if (title.isEmpty()) title = "Beginner";
            if (cursorColor.isEmpty()) cursorColor = "green";
        }
    }
}
