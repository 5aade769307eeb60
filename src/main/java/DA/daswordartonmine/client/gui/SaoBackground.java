package DA.daswordartonmine.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * The SAO background: a texture stretched over the screen with a few light motes drifting up.
 */
public class SaoBackground {
    private static final ResourceLocation BG_TITLE = new ResourceLocation("daswordartonmine", "textures/gui/bg/title.png");
    private static final ResourceLocation BG_MENU = new ResourceLocation("daswordartonmine", "textures/gui/bg/menu.png");
    /**
     * N motes share these static arrays, so their positions carry over from one screen to the
     * next. A speed of 0 means the mote was never started; the arrays begin at zero.
     */
    private static final int N = 40;
    private static final float[] px = new float[N], py = new float[N], speed = new float[N];

    /**
     * The title screen has its own background; every other screen shares one.
     */
    public static ResourceLocation getBackgroundFor(Class<?> screen) {
        return screen == SaoTitleScreen.class ? BG_TITLE : BG_MENU;
    }

    /**
     * Each call moves every mote up by its own speed. Pass the current screen size so that motes
     * outside a shrunk screen get respawned.
     */
    public static void tickParticles(int w, int h) {
        for (int i = 0; i < N; i++) {
            // A mote that is off the top or outside a resized screen restarts at the bottom; one not yet started gets a random height.
            if (speed[i] == 0 || py[i] < 0 || py[i] > h || px[i] > w) {
                px[i] = (float) Math.random() * w;
                py[i] = speed[i] == 0 ? (float) Math.random() * h : h;
                // Once started, a mote's speed stays between 0.2 and 0.8, so it never falls back
                // to the not-started value of 0.
                speed[i] = 0.2f + (float) Math.random() * 0.6f;
            }
            py[i] -= speed[i];
            // The index shifts the phase so motes do not sway in step. The sway is at most 0.3 px
            // per tick.
            px[i] += (float) Math.sin(py[i] / 30f + i) * 0.3f;
        }
    }

    public static void render(GuiGraphics g, int w, int h, ResourceLocation bg) {
        g.m_280411_(bg, 0, 0, w, h, 0, 0, 1920, 1080, 1920, 1080);
        for (int i = 0; i < N; i++) {
            // Faster motes are larger and brighter, so they look nearer.
            int x = (int) px[i], y = (int) py[i], s = speed[i] > 0.5f ? 2 : 1;
            // The alpha byte is speed × 255, so a speed of 0.2 gives 51 and 0.8 gives 204. The low
            // 24 bits hold the RGB colour.
            g.m_280509_(x, y, x + s, y + s, ((int) (speed[i] * 255) << 24) | 0xBFEFFF);
        }
    }
}
