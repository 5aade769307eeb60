/*
 * Shows a replacement title menu with four buttons, which open world selection, multiplayer, or
 * options screens or call m_91395_. Behind them it draws a video frame, if a reflectively loaded
 * player is available, and falls back to SaoBackground otherwise. It also keeps one of three music
 * tracks playing. Music and video state are static, so they survive across new instances of the
 * screen, and opening it again does not restart them. stopTitleMusic tears both down and clears
 * videoChecked, so the next m_7856_ tries the video again.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SaoTitleScreen extends Screen {

    private static final ResourceLocation BTN_NORMAL = new ResourceLocation("daswordartonmine", "textures/gui/button_normal.png");
    private static final ResourceLocation BTN_HOVER = new ResourceLocation("daswordartonmine", "textures/gui/button_hover.png");
    private static final ResourceLocation BG_TITLE = new ResourceLocation("daswordartonmine", "textures/gui/bg/title.png");

    private static final int BTN_W = 260;
    private static final int BTN_H = 34;
    private static final int BTN_GAP = 8;

    private record Btn(String label, String action) {}
    private static final Btn[] BTNS = {
        new Btn("Solo Mode", "solo"),
        new Btn("Multiplayer", "multi"),
        new Btn("Options", "options"),
        new Btn("Quit", "quit"),
    };

    private int hovBtn = -1, prevHovBtn = -1;
    private float anim = 0f;
    private static SimpleSoundInstance currentMusic = null;
    private static boolean musicPlaying = false;

    // Video background (optional - may be null if javacv not on classpath)
    private static Object videoPlayerObj = null;
    /**
     * Looked up by reflection so that this class has no compile-time link to the video player or
     * JavaCV; they are set only if the whole load in m_7856_ succeeds.
     */
    private static Method videoGetTexture, videoGetWidth, videoGetHeight, videoStop;
    private static boolean videoChecked = false;
    private static boolean videoAvailable = false;

    public SaoTitleScreen() { super(Component.m_237119_()); }
    @Override protected void m_7856_() {
        // Resetting prevHovBtn makes the first hover after the screen reopens play the move sound.
        super.m_7856_(); anim = 0f; prevHovBtn = -1;
        Minecraft.m_91087_().m_91397_().m_120186_();

        // Try to load video background
        if (!videoChecked) {
            // Set before the attempt, so a failed load is not retried until stopTitleMusic clears
            // it.
            videoChecked = true;
            try {
                // Check if JavaCV is on the classpath
                Class.forName("org.bytedeco.javacv.FFmpegFrameGrabber");
                // The player constructor takes a File, so the bundled clip is first copied out of
                // the jar.
                File vf = extractVideo();
                if (vf != null) {
                    Class<?> vpc = Class.forName("DA.daswordartonmine.client.video.SaoVideoPlayer");
                    videoPlayerObj = vpc.getConstructor(File.class).newInstance(vf);
                    videoGetTexture = vpc.getMethod("getTexture");
                    videoGetWidth = vpc.getMethod("getWidth");
                    videoGetHeight = vpc.getMethod("getHeight");
                    videoStop = vpc.getMethod("stop");
                    vpc.getMethod("start").invoke(videoPlayerObj);
                    // Reached only after start succeeds; any exception above leaves this false,
                    // and rendering then uses the static background.
                    videoAvailable = true;
                }
            } catch (Exception e) {
                // JavaCV not available or video failed - fallback to static background
            }
        }

        if (!musicPlaying) startMusic();
    }

    private static File extractVideo() {
        try {
            InputStream s = SaoTitleScreen.class.getResourceAsStream("/assets/daswordartonmine/video/background.mp4");
            // Returns null when the clip is not bundled, and m_7856_ then skips the video.
            if (s == null) return null;
            File f = File.createTempFile("sao_bg_", ".mp4");
            // The temporary copy is removed when the JVM exits.
            f.deleteOnExit();
            try (FileOutputStream o = new FileOutputStream(f)) { s.transferTo(o); }
            s.close();
            return f;
        } catch (Exception e) { return null; }
    }

    private void startMusic() {
        SoundManager sm = Minecraft.m_91087_().m_91106_();
        // Stops any earlier track first, so a restart never layers two tracks.
        if (currentMusic != null) { sm.m_120399_(currentMusic); currentMusic = null; }
        // Config volume is read as a percentage; for example, 40 becomes 0.4.
        float vol = SaoConfig.OST_VOLUME.get() / 100f;
        // At zero or below no track is queued and musicPlaying stays false, so the tick check
        // never restarts it and only a later m_7856_ tries again.
        if (vol <= 0) { musicPlaying = false; return; }
        SoundEvent[] t = { SaoSounds.MUSIC_1.get(), SaoSounds.MUSIC_2.get(), SaoSounds.MUSIC_3.get() };
        SoundEvent chosen = t[new Random().nextInt(t.length)];
        // Built as non-looping with no attenuation, which is why m_86600_ watches for the track
        // ending and starts another.
        currentMusic = new SimpleSoundInstance(chosen.m_11660_(), SoundSource.MUSIC, vol, 1.0f, SoundInstance.m_235150_(), false, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        sm.m_120367_(currentMusic); musicPlaying = true;
    }
    public static boolean isMusicPlaying() { return musicPlaying; }

    public static void stopTitleMusic() {
        if (currentMusic != null) { Minecraft.m_91087_().m_91106_().m_120399_(currentMusic); currentMusic = null; musicPlaying = false; }
        // Stop video player
        if (videoPlayerObj != null && videoStop != null) {
            // Failures while stopping are ignored, and the references are cleared anyway.
            try { videoStop.invoke(videoPlayerObj); } catch (Exception e) {}
            // Clearing videoChecked lets the next m_7856_ extract and start the video again.
            videoPlayerObj = null; videoChecked = false; videoAvailable = false;
        }
    }

    @Override
    public void m_7861_() { super.m_7861_(); }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Rises by 0.03 per call up to exactly 1; both the title fade and the button stagger read
        // this value.
        if (anim < 1f) anim = Math.min(1f, anim + 0.03f);
        // Hide vanilla background music during our title screen
        Minecraft.m_91087_().m_91397_().m_120186_();
        SaoBackground.tickParticles(f_96543_, f_96544_);
        if (musicPlaying && currentMusic != null) {
            // When m_120403_ returns false for the current instance, startMusic picks a new random
            // track, which can repeat the last one.
            if (!Minecraft.m_91087_().m_91106_().m_120403_(currentMusic)) { musicPlaying = false; startMusic(); }
        }
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Try video background first, fall back to static
        boolean vbg = false;
        if (videoAvailable && videoPlayerObj != null) {
            try {
                ResourceLocation videoTexture = (ResourceLocation) videoGetTexture.invoke(videoPlayerObj);
                if (videoTexture != null) {
                    int vw = (int) videoGetWidth.invoke(videoPlayerObj);
                    int vh = (int) videoGetHeight.invoke(videoPlayerObj);
                    // Stretches the whole source frame, using its width and height as both region
                    // and texture size, over the full screen without keeping the aspect ratio.
                    gfx.m_280411_(videoTexture, 0, 0, f_96543_, f_96544_, 0, 0, vw, vh, vw, vh);
                    // Darken video slightly
                    gfx.m_280509_(0, 0, f_96543_, f_96544_, 0x44000000);
                    vbg = true;
                }
            } catch (Exception e) {}
        }
        if (!vbg) {
            SaoBackground.render(gfx, f_96543_, f_96544_, BG_TITLE);
        }

        int bx = (f_96543_ - BTN_W) / 2;
        // Buttons start at 32% of the screen height; for example, a height of 480 gives 153.
        int startY = (int) (f_96544_ * 0.32f);

        // Title
        float titleAlpha = Math.min(1f, anim * 2f);
        int ta = (int) (titleAlpha * 255);
        String dasao = "DASAO";
        float titleScale = 2.5f;
        int titleColor = (ta << 24) | 0x4488FF;
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(titleScale, titleScale, 1f);
        // Coordinates are divided by the 2.5 scale; half of the scaled screen width minus half the
        // text width centers the text.
        int scaledX = (int)(f_96543_ / titleScale / 2f - f_96547_.m_92895_(dasao) / 2);
        // Places the title 40 screen pixels above the first button, then converts that into scaled
        // space; for example, startY 153 gives 45.
        int scaledY = (int)((startY - 40) / titleScale);
        gfx.m_280056_(f_96547_, dasao, scaledX, scaledY, titleColor, true);
        gfx.m_280168_().m_85849_();

        hovBtn = -1;
        for (int i = 0; i < BTNS.length; i++) {
            // Staggers the fades: button 0 fades from anim 0.15 to 0.40, and each later button
            // starts 0.06 after the one before, so Quit finishes at 0.58.
            float ba = Math.min(1f, Math.max(0f, (anim - 0.15f - i * 0.06f) * 4f));
            // Invisible buttons are skipped before the hover test, so they cannot become hovBtn or
            // be clicked.
            if (ba <= 0) continue;
            int by = startY + i * (BTN_H + BTN_GAP);
            boolean hov = mouseX >= bx && mouseX <= bx + BTN_W && mouseY >= by && mouseY <= by + BTN_H;
            if (hov) hovBtn = i;
            ResourceLocation tex = hov ? BTN_HOVER : BTN_NORMAL;
            RenderSystem.setShaderColor(1f, 1f, 1f, ba);
            // The hover and normal images have different source sizes, and each whole image is
            // stretched to BTN_W by BTN_H.
            gfx.m_280411_(tex, bx, by, BTN_W, BTN_H, 0, 0, hov?654:645, hov?72:67, hov?654:645, hov?72:67);
            // Resets the shader color so the button alpha does not leak into later drawing.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            String label = BTNS[i].label;
            int lw = f_96547_.m_92895_(label);
            int lc = hov ? ((int)(ba*255)<<24)|0xFFFFFF : ((int)(ba*255)<<24)|0x444444;
            gfx.m_280056_(f_96547_, label, bx+(BTN_W-lw)/2, by+(BTN_H-8)/2, lc, false);
        }
        // Plays only when the hover moves onto a different button, not when the pointer leaves
        // every button.
        if (hovBtn >= 0 && hovBtn != prevHovBtn) SaoSounds.playMove();
        prevHovBtn = hovBtn;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Uses the hovBtn found by the last render rather than mx and my, so a click counts only
        // on a button that was visible and under the pointer then.
        if (btn == 0 && hovBtn >= 0) {
            Minecraft mc = Minecraft.m_91087_();
            // Each new screen gets this one as its parent.
            switch (BTNS[hovBtn].action) {
                case "solo": SaoSounds.playLink(); mc.m_91152_(new SelectWorldScreen(this)); break;
                case "multi": SaoSounds.playClick(); mc.m_91152_(new JoinMultiplayerScreen(this)); break;
                case "options": SaoSounds.playClick(); mc.m_91152_(new OptionsScreen(this, mc.f_91066_)); break;
                case "quit": SaoSounds.playClick(); mc.m_91395_(); break;
            }
            return true;
        }
        return super.m_6375_(mx, my, btn);
    }
    @Override public boolean m_7043_() { return false; }
}
