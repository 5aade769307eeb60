/*
 * Drives the client with run commands and checks rendered pixels, recorded vertices, played sounds
 * and key mappings to confirm the client-side visuals and audio. After each step, the tests
 * inspect main.mc state such as renderFrame output, lastBuffers and the sound manager's played
 * list. Config toggles and the static ClientSaoData lists are shared across tests, so each test
 * that changes them restores them in a finally block. differ ignores the pulsing health bar, so
 * frame comparisons react only to other HUD changes.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.blaze3d.platform.InputConstants;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.renderer.RecordingBufferSource.Vertex;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** What the player sees and hears in each frame: HUD, health bars, sounds, backgrounds, keys. */
class ClientFrameJobsTest extends HostTestBase {
    private BufferedImage frame() { return main.mc.renderFrame(); }

    /** Whether two frames differ outside the HUD health bar, whose colour pulses with the clock. */
    private static boolean differ(BufferedImage a, BufferedImage b) {
        // The skipped rectangle covers x 19 to 186 and y 19 to 26. Any other pixel mismatch
        // returns true at once, and the scan uses a's dimensions for both images.
        for (int y = 0; y < a.getHeight(); y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (!(x >= 19 && x < 187 && y >= 19 && y < 27) && a.getRGB(x, y) != b.getRGB(x, y)) return true;
        return false;
    }

    @Test
    void hudReplacesTheVanillaElementsAndFollowsEachToggle() {
        run("play", "tick 100"); // the health bar settles
        assertEquals(List.of(), main.mc.vanillaOverlaysDrawn, "vanilla health, armour, food, XP, hotbar... hidden");
        // Seeding the shared client data makes the popup, level-up animation, toast and party
        // panel appear, so each toggle below has something to hide.
        ClientSaoData.xpGains.add(new ClientSaoData.XpGainEntry(7));
        ClientSaoData.levelUpAnimTimer = 100;
        ClientSaoData.levelUpNewLevel = 2;
        ClientSaoData.toasts.add(new ClientSaoData.ToastEntry("Sword Skill", "Slant", "success"));
        ClientSaoData.partyMembers.add(new ClientSaoData.PartyMemberInfo("Bob", 0.5f, 3, false));
        try {
            BufferedImage on = frame();
            // Alpha is the top byte of the pixel, and 0xFF means the pixel is opaque.
            assertEquals(0xFF, on.getRGB(80, 67) >>> 24, "the XP bar under the name");
            List<BooleanValue> toggles = List.of(SaoConfig.SHOW_PLAYER_NAME_ON_HUD, SaoConfig.SHOW_LEVEL_ON_HUD,
                    SaoConfig.SHOW_FLOOR_INDICATOR, SaoConfig.SHOW_XP_BAR_ON_HUD, SaoConfig.ENABLE_XP_POPUP,
                    SaoConfig.ENABLE_LEVELUP_ANIMATION, SaoConfig.ENABLE_TOAST_NOTIFICATIONS,
                    SaoConfig.ENABLE_PARTY_SYSTEM, SaoConfig.PARTY_SHOW_ON_HUD);
            // Each toggle is switched off on its own and restored in finally, so a failed
            // assertion never leaves it off for the next iteration or test.
            for (int i = 0; i < toggles.size(); i++) {
                toggles.get(i).set(false);
                try {
                    assertTrue(differ(on, frame()), "toggle #" + i + " off changes the HUD");
                } finally {
                    toggles.get(i).set(true);
                }
            }
            SaoConfig.SHOW_XP_BAR_ON_HUD.set(false);
            // With the XP bar off, the sampled pixel is fully transparent.
            assertEquals(0, frame().getRGB(80, 67) >>> 24, "no XP bar");
            SaoConfig.SHOW_XP_BAR_ON_HUD.set(true);

            // Damage followed by a single tick catches the bar while its damage trail and flash
            // are still showing.
            run("hurt 10", "tick 1");
            BufferedImage hit = frame();
            assertEquals(0xFF888888, hit.getRGB(180, 23), "a grey trail where the health was");
            // Bits 16 to 23 hold the red channel, and a value above 0xA0 marks the light flash
            // colour.
            assertTrue((hit.getRGB(100, 23) >> 16 & 0xFF) > 0xA0, "the health bar flashes white");
            SaoConfig.ENABLE_SAO_HUD.set(false);
            BufferedImage off = frame();
            // With the HUD master toggle off, every pixel of the frame must have zero alpha.
            for (int y = 0; y < off.getHeight(); y++)
                for (int x = 0; x < off.getWidth(); x++) assertEquals(0, off.getRGB(x, y) >>> 24, "HUD off draws nothing");
        } finally {
            // Restores every toggle and shared list this test touched, whichever assertion failed.
            SaoConfig.SHOW_XP_BAR_ON_HUD.set(true);
            SaoConfig.ENABLE_SAO_HUD.set(true);
            ClientSaoData.xpGains.clear();
            ClientSaoData.levelUpAnimTimer = 0;
            ClientSaoData.toasts.clear();
            ClientSaoData.partyMembers.clear();
        }
    }

    /**
     * Keeps the recorded vertices whose texture path ends with the given name, such as cursor.png.
     */
    private static List<Vertex> drawn(List<Vertex> all, String texture) {
        return all.stream().filter(v -> v.texture().m_135815_().endsWith(texture)).toList();
    }

    @Test
    void healthBarsAboveNearMobsRedForHostileGreenForPassiveFilledByHealth() {
        run("play", "spawn zombie 20");
        frame();
        // A zombie spawned 20 blocks away produces no vertices at all.
        assertEquals(List.of(), main.mc.lastBuffers.vertices, "nothing beyond 16 blocks");

        // The cow is attacked so that its health drops below max, while the zombie spawned at 4
        // blocks stays unhurt.
        run("spawn cow 3", "attack cow", "spawn zombie 4");
        LivingEntity cow = (LivingEntity) me().m_284548_().entities().stream().filter(e -> e instanceof Cow).findFirst().orElseThrow();
        frame();
        List<Vertex> all = main.mc.lastBuffers.vertices;
        List<Vertex> cursors = drawn(all, "cursor.png");
        // Eight vertices for two mobs means a four-vertex quad each, with the cow first and the
        // zombie second, as the slices below assume.
        assertEquals(8, cursors.size(), "one cursor for each mob within 16 blocks");
        for (Vertex v : cursors.subList(0, 4)) assertTrue(v.g() > 150 && v.r() < 100, "the cow's cursor is green");
        for (Vertex v : cursors.subList(4, 8)) assertTrue(v.r() > 150 && v.g() < 100, "the zombie's cursor is red");

        List<Vertex> bars = drawn(all, "entity_bar.png"), fills = drawn(all, "health_bar_base.png");
        float ratio = cow.m_21223_() / cow.m_21233_();
        assertTrue(ratio < 1f);
        // The distance from vertex 0 to vertex 3 of a quad is taken as its width. The fill width
        // over the bar width must equal the health ratio; for example, a ratio of 0.75 with a bar
        // of 40 gives a fill of 30.
        float fill = fills.get(0).pos().distance(fills.get(3).pos()), bar = bars.get(0).pos().distance(bars.get(3).pos());
        assertEquals(ratio, fill / bar, 1e-4, "the cow's bar is filled by its health");
        // Vertices 4 to 7 are the zombie's fill, which at full health is as wide as the bar.
        assertEquals(bar, fills.get(4).pos().distance(fills.get(7).pos()), 1e-4, "the unhurt zombie's bar is full");
    }

    @Test
    void soundsForScreensDamageAndDeathAndOnlyTheModsMusic() {
        SoundManager sm = main.mc.m_91106_();
        SoundInstance vanillaMusic = sound("minecraft", "music.menu", SoundSource.MUSIC);
        SoundInstance vanillaClick = sound("minecraft", "ui.button.click", SoundSource.MASTER);
        SoundInstance modMusic = sound("daswordartonmine", "music.sao_2", SoundSource.MUSIC);
        // Playing sounds straight through the sound manager tests its filter. Vanilla music must
        // be dropped, while the vanilla click and the mod's music are kept.
        sm.m_120367_(vanillaMusic);
        sm.m_120367_(vanillaClick);
        sm.m_120367_(modMusic);
        assertFalse(sm.played.contains(vanillaMusic), "vanilla music is dropped");
        assertTrue(sm.played.containsAll(List.of(vanillaClick, modMusic)));

        run("play", "tick 1");
        // run returns the host's output lines, which include a [sound] line for each sound played.
        assertTrue(run("key M").contains("[sound] daswordartonmine:ui.open"));
        assertTrue(run("tick 10", "click 213 81").contains("[sound] daswordartonmine:ui.move"));
        assertTrue(run("key ESCAPE").contains("[sound] daswordartonmine:ui.close"));
        assertTrue(run("hurt 2", "tick 1").contains("[sound] daswordartonmine:player.damage"));
        // A tick with no new damage must not repeat the damage sound.
        assertFalse(run("tick 1").toString().contains("player.damage"), "only when health drops");
        SaoConfig.ENABLE_SAO_SOUNDS.set(false);
        try {
            // With sounds off, opening the menu outputs only the screen line.
            assertEquals(List.of("[screen] SaoMenuScreen"), run("key M"), "SAO Sound Effects off: silent");
        } finally {
            SaoConfig.ENABLE_SAO_SOUNDS.set(true);
        }
        // Lethal damage plays the mod's death sound.
        assertTrue(run("key ESCAPE", "hurt 100", "tick 1").contains("[sound] daswordartonmine:player.sao_death"));
    }

    private static SoundInstance sound(String ns, String path, SoundSource source) {
        // Builds a sound at full volume and pitch with no attenuation. Only its namespace, path
        // and source matter to the filter checks.
        return new SimpleSoundInstance(new ResourceLocation(ns, path), source, 1f, 1f, SoundInstance.m_235150_(),
                false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true);
    }

    @Test
    void backgroundBehindSaoScreensAndScreensOutsideAWorld() {
        main.mc.m_91152_(new ChatScreen("")); // a plain screen, outside a world
        BufferedImage outside = frame();
        // The pixel at x 1, y 120 lies at the left edge, outside the screen content, so its
        // opacity shows whether a background is drawn.
        assertEquals(0xFF, outside.getRGB(1, 120) >>> 24, "behind a screen outside a world");
        // Three mouse moves pass between the two frames, and the later frame must differ outside
        // the health bar area.
        run("move 1 1", "move 1 1", "move 1 1");
        assertTrue(differ(outside, frame()), "its particles move");

        run("play", "key M", "tick 10");
        assertEquals(0xFF, frame().getRGB(1, 120) >>> 24, "behind the SAO menu");
        run("key ESCAPE", "key E");
        // The inventory opened inside a world leaves that pixel transparent.
        assertEquals(0, frame().getRGB(1, 120) >>> 24, "not behind the inventory in a world");
        run("key ESCAPE", "key M", "tick 10");
        menuCategory(4);
        menuItem(4, 4, 2); // Menu: the vanilla pause screen
        assertInstanceOf(PauseScreen.class, main.mc.f_91080_);
        assertEquals(0xFF, frame().getRGB(1, 120) >>> 24, "behind a listed vanilla screen in a world");
        // Any texture the GUI failed to find while these frames were drawn appears in this shared
        // list.
        assertEquals(List.of(), List.copyOf(GuiGraphics.missingTextures), "no texture missing");
    }

    @Test
    void keyMappingsMAndPAndAnUnboundSkillBindKey() {
        // Maps each mapping's name to its key code. toMap throws on a duplicate name, so a
        // repeated registration also fails the test.
        Map<String, Integer> keys = KeyMapping.all().stream()
                .collect(Collectors.toMap(KeyMapping::m_90860_, k -> k.getKey().m_84873_()));
        // Map equality means these three are the only mappings registered.
        assertEquals(Map.of("key.sao.menu", GLFW.GLFW_KEY_M, "key.sao.stats", GLFW.GLFW_KEY_P,
                "key.sao.skillbind", InputConstants.f_84822_.m_84873_()), keys);
        // Every mapping must also be in the SAO category.
        assertTrue(KeyMapping.all().stream().allMatch(k -> k.m_90858_().equals("key.categories.sao")));
    }
}
