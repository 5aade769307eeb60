package DA.daswordartonmine;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the host stand-in and the mod the way the launcher does (once per JVM, then a new client
 * each test), and drives it with the launcher's typed lines.
 */
public abstract class HostTestBase {
    protected Main main;

    @BeforeEach
    void bootHost() {
        // Runs before every test, so each test gets a new client, but static state such as
        // ClientSaoData fields and SaoConfig values is not reset here.
        main = Main.boot();
    }

    /** Runs typed lines as the launcher does and returns everything they printed. */
    protected List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(main.exec(line));
        return out;
    }

    /** Clicks category icon cat of the SAO menu and waits out its slide-in (427x240 window, 0.65 scale). */
    protected void menuCategory(int cat) {
        // The icon's y is scaled by 0.65 and truncated. Category 2 gives (64 + 120) * 0.65 =
        // 119.6, so the click lands at y 119.
        run("click 213 " + (int) ((64 + 60 * cat) * 0.65), "tick 10");
    }

    /** Clicks sub-item i of the n shown beside category cat, as SaoMenuScreen lays them out. */
    protected List<String> menuItem(int cat, int n, int i) {
        // The column top is clamped to between 10 and 359 - 48n. For cat 4 and n 4: 38 + 240 - 96
        // + 26 = 208, capped at 359 - 192 = 167, so item 3 is clicked at (167 + 144 + 22) * 0.65 =
        // 216.
        int top = Math.min(Math.max(10, 38 + 60 * cat - n * 24 + 26), 359 - 48 * n);
        List<String> out = run("click 300 " + (int) ((top + 48 * i + 22) * 0.65));
        // Only the click's output is returned; lines printed while the menu settles are dropped.
        run("tick 10");
        return out;
    }

    protected ServerPlayer me() {
        return main.localServerPlayer();
    }

    protected ServerPlayer player(String name) {
        return main.server.m_6846_().m_11255_(name);
    }

    /** Saved SAO data with a different value in every field (11 upwards), so swapped fields show. */
    protected static CompoundTag distinctSavedData() {
        CompoundTag tag = new CompoundTag();
        String[] keys = {"level", "xp", "totalXp", "mobKills", "playerKills", "deaths",
                "strength", "agility", "vitality", "skillPoints"};
        // Values run 11 to 20 in key order, so a test can check field i against 11 + i.
        for (int i = 0; i < keys.length; i++) tag.m_128405_(keys[i], 11 + i);
        tag.m_128359_("title", "Veteran");
        tag.m_128359_("cursorColor", "orange");
        return tag;
    }

    protected static SaoPlayerCapability.SaoPlayerData data(Player p) {
        return p.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).resolve().orElseThrow();
    }
}
