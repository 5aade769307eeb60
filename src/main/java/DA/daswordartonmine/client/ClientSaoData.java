/*
 * Holds the client's copy of SAO player stats and the queues of short HUD effects, kept in static
 * fields that other client code reads and writes. Each effect entry starts with a fixed tick
 * lifetime that its consumers count down. getXpProgress turns xp and xpToNextLevel into a bar
 * fraction, and showLootPickup records a pending loot item and opens its popup.
 */
package DA.daswordartonmine.client;

import DA.daswordartonmine.client.gui.LootPickupScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class ClientSaoData {
    // Player stats
    public static int level = 1;
    public static int xp = 0;
    public static int totalXp = 0;
    public static int mobKills = 0;
    public static int playerKills = 0;
    public static int deaths = 0;
    public static int strength = 1;
    public static int agility = 1;
    public static int vitality = 1;
    public static int skillPoints = 0;
    public static String title = "Beginner";
    public static String cursorColor = "green";
    public static int xpToNextLevel = 100;

    // XP gain animation queue
    public static final List<XpGainEntry> xpGains = new ArrayList<>();

    // Level up animation
    public static int levelUpAnimTimer = 0;
    public static int levelUpNewLevel = 0;

    // Damage numbers
    public static final List<DamageNumberEntry> damageNumbers = new ArrayList<>();

    // Custom toasts
    public static final List<ToastEntry> toasts = new ArrayList<>();

    // Duel request popup
    public static String duelChallengerName = "";
    public static boolean duelRequestPending = false;

    // Party members for HUD
    public static List<PartyMemberInfo> partyMembers = new ArrayList<>();

    /**
     * One XP popup: it lasts 60 ticks, and yOffset starts at 0 for its drift.
     */
    public static class XpGainEntry {
        public int amount;
        public int ticksRemaining;
        public float yOffset;

        public XpGainEntry(int amount) {
            this.amount = amount;
            this.ticksRemaining = 60;
            this.yOffset = 0;
        }
    }

    /**
     * A floating damage number at a world position, alive for 40 ticks, starting with an upward
     * speed of 0.05.
     */
    public static class DamageNumberEntry {
        public double x, y, z;
        public float damage;
        public boolean critical;
        public int ticksRemaining;
        public float velocityY;

        public DamageNumberEntry(double x, double y, double z, float damage, boolean critical) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.damage = damage;
            this.critical = critical;
            this.ticksRemaining = 40;
            this.velocityY = 0.05f;
        }
    }

    /**
     * A custom toast holding title, message and a type string that its renderer reads; it lasts
     * 100 ticks.
     */
    public static class ToastEntry {
        public String title, message, type;
        public int ticksRemaining;

        public ToastEntry(String t, String m, String ty) {
            this.title = t;
            this.message = m;
            this.type = ty;
            this.ticksRemaining = 100; // 5 seconds
        }
    }

    /**
     * A party member's HUD entry; healthPercent is stored as given, with no range check.
     */
    public static class PartyMemberInfo {
        public String name;
        public float healthPercent;
        public int level;
        public boolean isDead;

        public PartyMemberInfo(String n, float hp, int lv, boolean dead) {
            this.name = n;
            this.healthPercent = hp;
            this.level = lv;
            this.isDead = dead;
        }
    }

    /**
     * Returns xp as a fraction of xpToNextLevel, e.g. 30 / 100 → 0.3. A non-positive target gives
     * 1 to avoid dividing by zero, and xp above the target gives a value over 1.
     */
    public static float getXpProgress() {
        if (xpToNextLevel <= 0)
            return 1;
        return (float) xp / xpToNextLevel;
    }

    // --- Loot pickup popup ---
    public static int pendingLootEntityId = -1;
    public static ItemStack pendingLootStack = ItemStack.f_41583_;

    /**
     * While a LootPickupScreen is open, further calls are dropped, so the pending fields keep the
     * first item's entity and stack.
     */
    public static void showLootPickup(int entityId, ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        // 이미 루트 팝업이 열려 있으면 무시
        if (mc.f_91080_ instanceof LootPickupScreen)
            return;

        pendingLootEntityId = entityId;
        pendingLootStack = stack;
        mc.m_91152_(new LootPickupScreen(entityId, stack));
    }
}
