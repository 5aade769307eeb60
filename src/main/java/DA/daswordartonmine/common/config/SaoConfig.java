/*
 * Declares every setting of the mod's ForgeConfigSpec in one static block. Each push/pop pair
 * opens a section (leveling, death, sound, hud, social, performance), and each define or
 * defineInRange returns the value holder stored in a field. SPEC is built last, after every holder
 * is defined, so a new setting must be defined before that build call. getXpForLevel is plain
 * arithmetic and reads no config value.
 */
package DA.daswordartonmine.common.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config of the mod. Registered as COMMON in the mod constructor; the settings screen
 * writes toggles and sliders straight into these values.
 */
public class SaoConfig {

    /**
     * Assigned at the end of the static block, once every setting below has been defined on the
     * builder.
     */
    public static final ForgeConfigSpec SPEC;

    // Level system
    public static final ForgeConfigSpec.BooleanValue ENABLE_LEVEL_SYSTEM;
    public static final ForgeConfigSpec.IntValue MAX_LEVEL;
    public static final ForgeConfigSpec.DoubleValue MOB_XP_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue MIN_XP_PER_KILL;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TITLE_SYSTEM;
    public static final ForgeConfigSpec.IntValue CURSOR_PK_THRESHOLD;

    // Death
    public static final ForgeConfigSpec.BooleanValue ENABLE_SAO_DEATH_SCREEN;
    public static final ForgeConfigSpec.IntValue DEATH_SCREEN_DELAY_TICKS;
    public static final ForgeConfigSpec.BooleanValue DEATH_SCREEN_SHOW_XP_LOSS;
    public static final ForgeConfigSpec.DoubleValue DEATH_XP_LOSS_PERCENT;

    // Sound
    public static final ForgeConfigSpec.BooleanValue ENABLE_SAO_SOUNDS;
    public static final ForgeConfigSpec.IntValue OST_VOLUME;

    // HUD
    public static final ForgeConfigSpec.BooleanValue ENABLE_SAO_HUD;
    public static final ForgeConfigSpec.BooleanValue SHOW_PLAYER_NAME_ON_HUD;
    public static final ForgeConfigSpec.BooleanValue SHOW_LEVEL_ON_HUD;
    public static final ForgeConfigSpec.BooleanValue SHOW_FLOOR_INDICATOR;
    public static final ForgeConfigSpec.BooleanValue SHOW_XP_BAR_ON_HUD;
    public static final ForgeConfigSpec.BooleanValue ENABLE_XP_POPUP;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LEVELUP_ANIMATION;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TOAST_NOTIFICATIONS;

    // Social
    public static final ForgeConfigSpec.BooleanValue ENABLE_DUEL_SYSTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PARTY_SYSTEM;
    public static final ForgeConfigSpec.BooleanValue PARTY_SHOW_ON_HUD;

    // Performance
    public static final ForgeConfigSpec.IntValue PARTICLE_DENSITY;
    public static final ForgeConfigSpec.BooleanValue OPTIMIZE_PARTICLES;
    public static final ForgeConfigSpec.BooleanValue OPTIMIZE_HUD_RENDER;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Keys defined until the matching pop sit under this section, for example
        // leveling.maxLevel. Renaming a section or key moves where the value is read from, so a
        // file that still uses the old path gets the default.
        b.push("leveling");
        ENABLE_LEVEL_SYSTEM = b.comment("Enable SAO levels and XP").define("enableLevelSystem", true);
        // Titles run to level 90, so the cap leaves room past the last one.
        MAX_LEVEL = b.comment("Highest reachable level").defineInRange("maxLevel", 100, 1, 1000);
        // The spec enforces the bounds: a file value outside 0.0 to 100.0 is replaced with the
        // default of 0.5 on load.
        MOB_XP_MULTIPLIER = b.comment("XP per kill = mob max health x this").defineInRange("mobXpMultiplier", 0.5, 0.0, 100.0);
        MIN_XP_PER_KILL = b.comment("Least XP a kill gives").defineInRange("minXpPerKill", 5, 0, 10000);
        ENABLE_TITLE_SYSTEM = b.comment("Titles follow level and kills").define("enableTitleSystem", true);
        // The lower bound is 1, so zero player kills can never meet the threshold.
        CURSOR_PK_THRESHOLD = b.comment("Player kills that turn the cursor orange").defineInRange("cursorPkThreshold", 1, 1, 1000);
        b.pop();

        b.push("death");
        ENABLE_SAO_DEATH_SCREEN = b.comment("Replace the vanilla death screen").define("enableSaoDeathScreen", true);
        // 40 ticks is two seconds at the game's 20 ticks per second. 1200, the upper bound, is one
        // minute.
        DEATH_SCREEN_DELAY_TICKS = b.comment("Ticks before the death screen accepts a click").defineInRange("deathScreenDelayTicks", 40, 0, 1200);
        DEATH_SCREEN_SHOW_XP_LOSS = b.comment("Show the XP loss on the death screen").define("deathScreenShowXpLoss", true);
        // Stored as a fraction despite the name: 0.1 stands for 10 percent, and the 0.0 to 1.0
        // range tops out at all of it.
        DEATH_XP_LOSS_PERCENT = b.comment("Fraction of current XP lost on death (0.1 = 10%)").defineInRange("deathXpLossPercent", 0.1, 0.0, 1.0);
        b.pop();

        b.push("sound");
        ENABLE_SAO_SOUNDS = b.comment("Play SAO sound effects").define("enableSaoSounds", true);
        // Held as a whole percent from 0 to 100, so 50 is half volume once divided by 100.
        OST_VOLUME = b.comment("Title music volume, percent").defineInRange("ostVolume", 50, 0, 100);
        b.pop();

        b.push("hud");
        ENABLE_SAO_HUD = b.comment("Replace the vanilla HUD").define("enableSaoHud", true);
        SHOW_PLAYER_NAME_ON_HUD = b.comment("Show the player name").define("showPlayerName", true);
        SHOW_LEVEL_ON_HUD = b.comment("Show the level").define("showLevel", true);
        SHOW_FLOOR_INDICATOR = b.comment("Show the floor (biome) indicator").define("showFloorIndicator", true);
        SHOW_XP_BAR_ON_HUD = b.comment("Show the XP bar").define("showXpBar", true);
        ENABLE_XP_POPUP = b.comment("Show +XP popups").define("enableXpPopup", true);
        ENABLE_LEVELUP_ANIMATION = b.comment("Show the level-up animation").define("enableLevelUpAnimation", true);
        ENABLE_TOAST_NOTIFICATIONS = b.comment("Show SAO toasts").define("enableToastNotifications", true);
        b.pop();

        b.push("social");
        ENABLE_DUEL_SYSTEM = b.comment("Enable duels").define("enableDuelSystem", true);
        ENABLE_PARTY_SYSTEM = b.comment("Enable parties").define("enablePartySystem", true);
        PARTY_SHOW_ON_HUD = b.comment("Show the party panel").define("partyShowOnHud", true);
        b.pop();

        b.push("performance");
        // The lower bound is 10 rather than 0, and 100 is the default as well as the maximum.
        PARTICLE_DENSITY = b.comment("Sword skill particle density, percent").defineInRange("particleDensity", 100, 10, 100);
        OPTIMIZE_PARTICLES = b.comment("Cheaper particles").define("optimizeParticles", false);
        OPTIMIZE_HUD_RENDER = b.comment("Cheaper HUD rendering").define("optimizeHudRender", false);
        b.pop();

        SPEC = b.build();
    }

    /** XP needed to go from this level to the next: 100 at level 1, then 50 more per level. */
    public static int getXpForLevel(int level) {
        // Levels below 1 count as 1, so 0 and negatives need 100. Level 3 needs 100 + 50 × 2 =
        // 200, and level 100 needs 100 + 50 × 99 = 5050.
        return 100 + 50 * (Math.max(1, level) - 1);
    }
}
