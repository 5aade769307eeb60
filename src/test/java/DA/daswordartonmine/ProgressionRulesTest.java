/*
 * Checks the SaoPlayerData rules for XP, levels, skill points, titles, cursor colour and saved
 * NBT, mostly on fresh data objects without a running game. XP awards climb through levels whose
 * cost grows by 50 each time, titles follow the level unless kill counts override them, and spent
 * points raise stats. The stats test applies them to a live player through syncToClient. Tests
 * that change a SaoConfig value put it back in a finally block, because the config is shared by
 * all tests.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.capability.SaoPlayerCapability.SaoPlayerData;
import DA.daswordartonmine.common.config.SaoConfig;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

/** The rules of XP, levels, titles, stat points and saved data that kills, deaths and the stats menu rest on. */
class ProgressionRulesTest extends HostTestBase {

    @Test
    void oneAwardGivesSeveralLevelsAndNegativeAwardsTakeNothingBack() {
        SaoPlayerData d = new SaoPlayerData();
        d.addXp(705); // 100 + 150 + 200 + 250 to reach level 5, 5 left over
        assertEquals(5, d.getLevel());
        assertEquals(5, d.getXp());
        // Going from level 1 to level 5 is four level-ups at 3 points each, giving 12.
        assertEquals(12, d.getSkillPoints(), "3 points per level gained");
        assertEquals("Apprentice", d.getTitle(), "title follows each level gained");

        // The 5 leftover XP are clamped to 0, while 705 stays as the lifetime total.
        d.addXp(-1000);
        assertEquals(0, d.getXp(), "xp never below 0");
        assertEquals(705, d.getTotalXp(), "a negative award leaves totalXp");
        assertEquals(5, d.getLevel(), "a negative award removes no level");
        assertEquals(12, d.getSkillPoints());
    }

    @Test
    void maxLevelStopsLevellingWhileXpAccumulates() {
        SaoConfig.MAX_LEVEL.set(3);
        try {
            SaoPlayerData d = new SaoPlayerData();
            d.addXp(1000); // 100 + 150 spent on levels 2 and 3
            d.addXp(100);
            assertEquals(3, d.getLevel());
            // With the level capped at 3, the remaining 1000 - 250 = 750 stays as XP and the next
            // 100 adds to it, making 850; totalXp counts all 1100.
            assertEquals(850, d.getXp());
            assertEquals(1100, d.getTotalXp());
            // Only the two levels actually gained earn points: 2 × 3 = 6.
            assertEquals(6, d.getSkillPoints());
        } finally {
            SaoConfig.MAX_LEVEL.set(100);
        }
    }

    @Test
    void levelSystemOffChangesNothing() {
        SaoConfig.ENABLE_LEVEL_SYSTEM.set(false);
        try {
            SaoPlayerData d = new SaoPlayerData();
            // With the level system off, addXp stores nothing at all, not even totalXp.
            d.addXp(500);
            assertEquals(1, d.getLevel());
            assertEquals(0, d.getXp());
            assertEquals(0, d.getTotalXp());
            assertEquals(0, d.getSkillPoints());
        } finally {
            SaoConfig.ENABLE_LEVEL_SYSTEM.set(true);
        }
    }

    @Test
    void titlesChangeAtTheirLevels() {
        Map<Integer, String> expected = Map.ofEntries(
                Map.entry(4, "Beginner"), Map.entry(5, "Apprentice"), Map.entry(9, "Apprentice"),
                Map.entry(10, "Adventurer"), Map.entry(19, "Adventurer"), Map.entry(20, "Warrior"),
                Map.entry(30, "Veteran"), Map.entry(39, "Veteran"), Map.entry(40, "Elite Swordsman"),
                Map.entry(50, "Raid Commander"), Map.entry(60, "Blood Knight"), Map.entry(74, "Blood Knight"),
                Map.entry(75, "Divine Swordsman"), Map.entry(89, "Divine Swordsman"), Map.entry(90, "Legendary Hero"));
        SaoPlayerData d = new SaoPlayerData();
        // Each pass adds exactly the cost of the next level, so the level rises by one per pass
        // and every level from 2 to 90 is visited; only levels listed in the map are checked.
        while (d.getLevel() < 90) {
            d.addXp(d.getXpToNextLevel());
            String want = expected.get(d.getLevel());
            if (want != null) assertEquals(want, d.getTitle(), "title at level " + d.getLevel());
        }
    }

    @Test
    void killCountsOverrideTheLevelTitle() {
        SaoPlayerData d = new SaoPlayerData();
        d.addXp(705); // level 5, "Apprentice"
        // 999 mob kills is one short of the 1000 that gives Beater, so the level title stays.
        for (int i = 0; i < 999; i++) d.addMobKill();
        assertEquals("Apprentice", d.getTitle(), "999 mob kills are not enough");
        d.addMobKill();
        assertEquals("Beater", d.getTitle());
        for (int i = 0; i < 49; i++) d.addPlayerKill();
        assertEquals("Beater", d.getTitle(), "49 player kills are not enough");
        // The 50th player kill gives Red Player, which replaces Beater even though the mob-kill
        // count still qualifies.
        d.addPlayerKill();
        assertEquals("Red Player", d.getTitle(), "player kills outrank mob kills");
    }

    @Test
    void playerKillsTurnTheCursorOrangeAtTheThreshold() {
        // With a threshold of 2, the first player kill leaves the cursor green and the second
        // turns it orange; it is set back to 1 afterwards.
        SaoConfig.CURSOR_PK_THRESHOLD.set(2);
        try {
            SaoPlayerData d = new SaoPlayerData();
            d.addPlayerKill();
            assertEquals("green", d.getCursorColor(), "below the threshold");
            d.addPlayerKill();
            assertEquals("orange", d.getCursorColor(), "at the threshold");
        } finally {
            SaoConfig.CURSOR_PK_THRESHOLD.set(1);
        }
    }

    @Test
    void spendingRefusesWithoutPointsOrForUnknownStatsAndIgnoresCase() {
        SaoPlayerData d = new SaoPlayerData();
        // Fresh data has 0 points, so spending fails and strength stays at its base of 1.
        assertFalse(d.spendSkillPoint("strength"), "no points to spend");
        assertEquals(1, d.getStrength());

        d.addXp(100); // level 2: 3 points
        // luck is not one of the three stats, so it is refused without costing a point.
        assertFalse(d.spendSkillPoint("luck"));
        assertEquals(3, d.getSkillPoints(), "an unknown stat costs no point");

        // Stat names match in any letter case.
        assertTrue(d.spendSkillPoint("STRENGTH"));
        assertTrue(d.spendSkillPoint("Agility"));
        assertTrue(d.spendSkillPoint("vitality"));
        assertEquals(2, d.getStrength());
        assertEquals(2, d.getAgility());
        assertEquals(2, d.getVitality());
        assertEquals(0, d.getSkillPoints());
        assertFalse(d.spendSkillPoint("vitality"), "points used up");
        assertEquals(2, d.getVitality());
    }

    @Test
    void spentStatsSetMaxHealthAndSpeedOnceApplied() {
        run("play");
        ServerPlayer p = me();
        SaoPlayerData d = data(p);
        d.addXp(705); // level 5, 12 points
        for (int i = 0; i < 10; i++) d.spendSkillPoint("agility"); // agility 11: speed level 1
        d.spendSkillPoint("vitality");
        d.spendSkillPoint("vitality"); // vitality 3
        // syncToClient updates both the live player's bonuses and ClientSaoData, as the checks
        // below show.
        d.syncToClient(p);
        d.syncToClient(p); // applying twice replaces the bonus, it does not stack
        // Worked value: base 20, plus 4 levels above 1 × 5 = 20, plus vitality 3 (2 above its
        // base) × 2 = 4, giving 44.
        assertEquals(20 + 4 * 5 + 2 * 2, p.m_21233_(), 1e-4, "max health: 5 a level, 2 a vitality point");
        // Ten points on a base of 1 give agility 11, which is enough for speed level 1.
        MobEffectInstance speed = p.effects().get(MobEffects.f_19596_);
        assertNotNull(speed, "agility 11 gives speed");
        assertEquals(0, speed.amplifier, "speed level 1 is amplifier 0");
        assertEquals(11, ClientSaoData.agility);
        assertEquals(3, ClientSaoData.vitality);
    }

    @Test
    void savedDataRoundTripsAndRepairsMissingOrBadValues() {
        CompoundTag tag = distinctSavedData();
        SaoPlayerData d = new SaoPlayerData();
        d.deserializeNBT(tag);
        // Equal tags show that serializeNBT writes back every key under the same name and value,
        // with nothing added.
        assertEquals(tag, d.serializeNBT(), "every key comes back as it was saved");
        assertEquals(11, d.getLevel());
        // vitality is the ninth key, index 8, so it was saved as 11 + 8 = 19.
        assertEquals(19, d.getVitality());

        SaoPlayerData empty = new SaoPlayerData();
        // Missing keys fall back to the starting values rather than 0, so each stat comes back as
        // 1, not 0.
        empty.deserializeNBT(new CompoundTag());
        assertEquals(1, empty.getLevel());
        assertEquals(0, empty.getXp());
        assertEquals(1, empty.getStrength());
        assertEquals(1, empty.getAgility());
        assertEquals(1, empty.getVitality());
        assertEquals("Beginner", empty.getTitle());
        assertEquals("green", empty.getCursorColor());

        CompoundTag bad = new CompoundTag();
        // A level below 1 and stats at or below 0 are all raised to 1 on load.
        bad.m_128405_("level", -4);
        bad.m_128405_("strength", 0);
        bad.m_128405_("agility", -1);
        bad.m_128405_("vitality", 0);
        SaoPlayerData repaired = new SaoPlayerData();
        repaired.deserializeNBT(bad);
        assertEquals(1, repaired.getLevel());
        assertEquals(1, repaired.getStrength());
        assertEquals(1, repaired.getAgility());
        assertEquals(1, repaired.getVitality());
    }
}
