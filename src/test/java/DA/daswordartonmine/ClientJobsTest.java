/*
 * Drives the client screens through the host's typed command lines and then checks the open
 * screen, the printed output, rendered pixels and config values. Many tests click fixed GUI
 * coordinates, so they depend on the layouts of the screens they open, and menuCategory and
 * menuItem navigate the SAO menu by index. Tests that change config values or skill slots restore
 * them in finally blocks, because that state is shared across tests. The pixel helpers compare or
 * count pixels inside fixed rectangles of a rendered frame.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSkillSlots;
import DA.daswordartonmine.client.gui.CustomDeathScreen;
import DA.daswordartonmine.client.gui.SaoChatScreen;
import DA.daswordartonmine.client.gui.SaoMapScreen;
import DA.daswordartonmine.client.gui.SaoMenuScreen;
import DA.daswordartonmine.client.gui.SaoOptionsScreen;
import DA.daswordartonmine.client.gui.SaoSkillBindScreen;
import DA.daswordartonmine.client.gui.SaoStatsScreen;
import DA.daswordartonmine.client.gui.SaoTitleScreen;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.skill.SwordSkillManager;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import org.junit.jupiter.api.Test;

/** The player-side screens, driven through the launcher's typed lines. */
class ClientJobsTest extends HostTestBase {
    /**
     * The client's current screen, which is null when no screen is open.
     */
    private Screen screen() { return main.mc.f_91080_; }

    /**
     * Joins the output lines so a single contains call searches all of them.
     */
    private static String text(List<String> out) { return String.join("\n", out); }

    @Test
    void titleScreenButtonsAndMusic() {
        assertInstanceOf(SaoTitleScreen.class, screen(), "replaces the vanilla title screen");
        // An OST Volume of 30 must reach tracks as a volume of 0.3. The finally block resets it to
        // 50.
        SaoConfig.OST_VOLUME.set(30);
        try {
            // Ticks the title screen long enough that at least two music sounds have been played.
            run("tick 105");
            List<SoundInstance> music = main.mc.m_91106_().played.stream()
                    .filter(s -> s.m_8070_() == SoundSource.MUSIC).toList();
            assertTrue(music.size() >= 2, "a new track starts when one ends");
            // The last music sound played is the one later expected to stop when a world is
            // entered.
            SoundInstance track = music.get(music.size() - 1);
            assertEquals("daswordartonmine", track.m_7904_().m_135827_());
            assertEquals(0.3f, track.m_7769_(), 1e-6, "played at OST Volume");

            // Each click hits one title button at a fixed point. Escape and the ticks that follow
            // bring back the title screen between clicks.
            assertTrue(run("click 213 90").contains("[screen] SelectWorldScreen"), "Solo");
            run("key ESCAPE", "tick 10");
            assertTrue(run("click 213 132").contains("[screen] JoinMultiplayerScreen"), "Multiplayer");
            run("key ESCAPE", "tick 10");
            assertTrue(run("click 213 177").contains("[screen] OptionsScreen"), "Options");
            run("key ESCAPE", "tick 20");
            run("click 213 219");
            assertTrue(main.mc.stopped, "Quit");

            // The track must still be playing before a world is entered, so that the next
            // assertion shows a change.
            assertTrue(main.mc.m_91106_().m_120403_(track));
            run("play", "tick 1");
            assertFalse(main.mc.m_91106_().m_120403_(track), "music stops on entering a world");
        } finally {
            SaoConfig.OST_VOLUME.set(50);
        }
    }

    @Test
    void menuOpensFromMAndEscapeAndItsActionsWork() {
        run("play");
        assertTrue(run("key M").contains("[screen] SaoMenuScreen"));
        run("key ESCAPE");
        assertNull(screen());
        run("key ESCAPE", "tick 10");
        Screen menu = screen();
        assertInstanceOf(SaoMenuScreen.class, menu, "Escape in a world opens the SAO menu, not the pause screen");

        menuCategory(4);
        menuItem(4, 4, 1);
        assertInstanceOf(OptionsScreen.class, screen());
        run("key ESCAPE", "tick 10");
        // assertSame checks that the very same menu instance comes back, not a new one.
        assertSame(menu, screen(), "Options returns to the menu");
        menuCategory(4);
        menuItem(4, 4, 0);
        assertInstanceOf(SaoOptionsScreen.class, screen());
        run("key ESCAPE", "tick 10");
        assertSame(menu, screen(), "SAO Settings returns to the menu");
        menuCategory(4);
        menuItem(4, 4, 2);
        assertInstanceOf(PauseScreen.class, screen(), "Menu opens the vanilla pause menu");

        run("key ESCAPE", "key ESCAPE", "tick 10");
        menuCategory(1);
        menuItem(1, 3, 1); // Social > Guild
        menuItem(1, 4, 0); // "Create Guild..." opens chat prefilled
        // The chat box is prefilled with the command prefix, so typing the guild name completes
        // the command.
        assertEquals("/sao guild create ", ((ChatScreen) screen()).text);
        assertTrue(text(run("type T2Guild", "key ENTER")).contains("[SAO] Guild T2Guild created."));
        run("key ESCAPE", "tick 10");
        menuCategory(1);
        menuItem(1, 3, 1);
        // Leaving also makes the guild cease to exist, since its only member held its only record,
        // so later tests start without it.
        assertTrue(text(menuItem(1, 4, 2)).contains("[SAO] You left guild T2Guild."), "a cmd: item runs its command");

        run("key ESCAPE", "key ESCAPE", "tick 10");
        menuItem(0, 3, 2);
        assertInstanceOf(InventoryScreen.class, screen(), "Items");

        run("key ESCAPE", "key M", "tick 10");
        menuCategory(4);
        menuItem(4, 4, 3);
        assertNull(main.mc.f_91073_, "Logout leaves the world");
        assertInstanceOf(SaoTitleScreen.class, screen());
    }

    @Test
    void menuTurnsTheViewOnlyOverEmptySpace() {
        // The move to 20,20 first puts the cursor over empty space, so the next move is measured
        // from there.
        run("play", "key M", "tick 10", "move 20 20");
        var p = main.mc.f_91074_;
        float yaw = p.m_146908_(), pitch = p.m_146909_();
        run("move 60 30");
        // A move of 40,10 pixels turns yaw by 6 and pitch by 1.5, which is 0.15 degrees per pixel
        // on both axes.
        assertEquals(yaw + 6f, p.m_146908_(), 1e-3);
        assertEquals(pitch + 1.5f, p.m_146909_(), 1e-3);
        run("tick 1");
        // After one tick, the server's copy of the player has the same yaw.
        assertEquals(yaw + 6f, me().m_146908_(), 1e-3, "the server player follows");

        run("move 213 42"); // onto the first category icon
        yaw = p.m_146908_();
        // A move of 3,2 pixels while over the icon must leave yaw unchanged.
        run("move 216 44");
        assertEquals(yaw, p.m_146908_(), 1e-3, "no turn while over an icon");
    }

    @Test
    void statsScreenOpensWithPAndClosesWithPOrEscape() {
        run("play");
        run("key P");
        assertInstanceOf(SaoStatsScreen.class, screen());
        run("key P");
        assertNull(screen());
        run("key P", "key ESCAPE");
        assertNull(screen());
        run("key M", "key P");
        assertInstanceOf(SaoMenuScreen.class, screen(), "P does nothing while another screen is open");

        run("key ESCAPE", "key P", "tick 20");
        BufferedImage before = main.mc.renderFrame();
        // XP is added on the server and synced to the client, after which the XP row region must
        // redraw.
        data(me()).addXp(50);
        data(me()).syncToClient(me());
        assertFalse(same(before, main.mc.renderFrame(), 130, 80, 320, 95), "the XP row shows the player's data");
    }

    @Test
    void skillBindKeyBindsAPickedSkillToASlot() {
        // Taken as the skill that the click on the second entry below picks.
        String second = List.copyOf(SwordSkillManager.SKILLS.keySet()).get(1);
        // Slot 1's old value is restored in finally, so other tests see it unchanged.
        String before = ClientSkillSlots.getSlot(1);
        try {
            run("play", "key key.sao.skillbind", "tick 1");
            assertInstanceOf(SaoSkillBindScreen.class, screen());
            run("click 180 50"); // slot V with no skill picked: nothing
            assertEquals(before, ClientSkillSlots.getSlot(1));
            run("click 200 120", "click 180 50"); // the second skill, then slot V
            assertEquals(second, ClientSkillSlots.getSlot(1));
            run("key ESCAPE");
            assertNull(screen());
        } finally {
            ClientSkillSlots.setSlot(1, before);
        }
    }

    @Test
    void messagingSendsMsgToTheChosenPlayerWithALocalEcho() {
        run("play", "join Bob", "key M", "tick 10");
        menuCategory(2);
        menuItem(2, 2, 0); // Open Chat
        assertInstanceOf(SaoChatScreen.class, screen());
        run("click 340 66"); // Bob, the only other player online
        // Before anything is sent, the echo line region has no dark text pixels.
        assertEquals(0, darkPixels(main.mc.renderFrame()), "no echo yet");
        List<String> out = run("type hello Bob", "key ENTER");
        assertTrue(text(out).contains("You whisper to Bob: hello Bob"), text(out));
        // Bob's received messages show that the server delivered the whisper under the sender's
        // name.
        assertTrue(player("Bob").receivedMessages.stream().anyMatch(c -> c.getString().equals("Dev whispers to you: hello Bob")));
        assertTrue(darkPixels(main.mc.renderFrame()) > 10, "the local echo line is drawn");
        // Eight more messages fill the panel, so the next one tests drawing past a full panel.
        for (int i = 1; i <= 8; i++) run("type " + "x".repeat(i), "key ENTER");
        BufferedImage full = main.mc.renderFrame();
        run("type " + "y".repeat(20), "key ENTER");
        assertFalse(same(full, main.mc.renderFrame(), 116, 68, 280, 164), "past a full panel the newest message is drawn");
    }

    /** Dark text pixels on the message panel's first line, where the Friends tab echoes the first sent message. */
    private static int darkPixels(BufferedImage img) {
        // Counts pixels whose blue channel is below 0x80 in a 164 by 10 area.
        int n = 0;
        for (int y = 68; y < 78; y++)
            for (int x = 116; x < 280; x++) if ((img.getRGB(x, y) & 0xFF) < 0x80) n++;
        return n;
    }

    @Test
    void fieldMapShowsTheAreaThePlayerAndCoordinates() {
        run("play", "key M", "tick 10");
        menuCategory(3);
        menuItem(3, 1, 0);
        assertInstanceOf(SaoMapScreen.class, screen());
        BufferedImage img = main.mc.renderFrame();
        // The marker's white centre is at 214,120, and its edge colour is three pixels to the
        // left.
        assertEquals(0xFFFFFFFF, img.getRGB(214, 120), "the player's marker at the centre");
        assertEquals(0xFFEBA601, img.getRGB(211, 120));
        assertEquals(0xFF, img.getRGB(20, 120) >>> 24, "the ground around is drawn opaque");
        var pos = me().m_20182_();
        // The server player is moved 5 blocks along x, and after a tick the coordinates row must
        // redraw.
        me().m_6021_(pos.f_82479_ + 5, pos.f_82480_, pos.f_82481_);
        run("tick 1");
        assertFalse(same(img, main.mc.renderFrame(), 0, 22, 427, 31), "the coordinates line follows the player");
        run("key ESCAPE");
        assertNull(screen());
    }

    /**
     * Compares the half-open rectangle from x0,y0 up to x1,y1. Any single differing pixel returns
     * false.
     */
    private static boolean same(BufferedImage a, BufferedImage b, int x0, int y0, int x1, int y1) {
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++) if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
        return true;
    }

    @Test
    void saoSettingsWriteTheConfigScrollAndReturn() {
        try {
            run("play", "key M", "tick 10");
            Screen menu = screen();
            menuCategory(4);
            menuItem(4, 4, 0);
            assertInstanceOf(SaoOptionsScreen.class, screen());
            // Clicking the HUD row flips the toggle from true to false.
            run("click 213 90"); // Enable SAO HUD
            assertFalse(SaoConfig.ENABLE_SAO_HUD.get());
            // The click lands a quarter of the way along the slider and must write 25.
            run("click 160 42"); // OST Volume at a quarter of the slider
            assertEquals(25, SaoConfig.OST_VOLUME.get());
            run("click 213 220"); // below the rows: nothing until scrolled
            assertInstanceOf(SaoOptionsScreen.class, screen());
            // Scrolling by -30 brings the Done button under y 220.
            run("scroll -30", "click 213 220"); // Done, scrolled into view
            assertSame(menu, screen(), "Done returns to the opener");
        } finally {
            SaoConfig.ENABLE_SAO_HUD.set(true);
            SaoConfig.OST_VOLUME.set(50);
        }
    }

    @Test
    void deathScreenRespawnsAfterTheDelay() {
        run("play");
        run("hurt 100", "tick 1");
        assertInstanceOf(CustomDeathScreen.class, screen());
        int delay = SaoConfig.DEATH_SCREEN_DELAY_TICKS.get();
        // Exactly delay ticks is still too early, so the click is ignored.
        run("tick " + delay, "click 200 150");
        assertInstanceOf(CustomDeathScreen.class, screen(), "no respawn before the delay");
        assertEquals(0, promptPixels(main.mc.renderFrame(), 180), "no prompt before the delay");
        // One more tick passes the delay, and the prompt appears.
        run("tick 1");
        assertTrue(promptPixels(main.mc.renderFrame(), 180) > 0, "\"Click to respawn\" after the delay");
        assertEquals(0, promptPixels(main.mc.renderFrame(), 200), "no XP-loss line yet");
        // The XP-loss line appears 20 ticks after the prompt.
        run("tick 20");
        assertTrue(promptPixels(main.mc.renderFrame(), 200) > 0, "the XP-loss line 20 ticks later");
        run("click 200 150", "tick 1");
        assertNull(screen(), "respawned, and no death screen again");
        // After respawning, both the client player and the server player have health above zero.
        assertTrue(main.mc.f_91074_.m_21223_() > 0 && me().m_21223_() > 0);
    }

    /** Non-red pixels on the text line at y of the death screen (its overlay is red). */
    private static int promptPixels(BufferedImage img, int top) {
        int n = 0;
        // Counts pixels with any green, which the red overlay lacks, in a band 127 pixels wide and
        // 10 tall starting at top.
        for (int y = top; y < top + 10; y++)
            for (int x = 150; x < 277; x++) if ((img.getRGB(x, y) >> 8 & 0xFF) > 0) n++;
        return n;
    }

    @Test
    void vanillaDeathScreenWhenTheToggleIsOff() {
        // The finally block turns the SAO death screen back on.
        SaoConfig.ENABLE_SAO_DEATH_SCREEN.set(false);
        try {
            run("play", "hurt 100", "tick 1");
            // Comparing getClass, rather than using instanceof, rules out any subclass of the
            // vanilla death screen.
            assertEquals(DeathScreen.class, screen().getClass());
            run("click 213 142"); // its Respawn button
            assertNull(screen());
            assertTrue(me().m_21223_() > 0);
        } finally {
            SaoConfig.ENABLE_SAO_DEATH_SCREEN.set(true);
        }
    }
}
