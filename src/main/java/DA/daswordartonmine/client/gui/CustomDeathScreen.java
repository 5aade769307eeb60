/*
 * Shows a full-screen death overlay: a red tint and the dead texture fade in as m_86600_ raises
 * tickCount and fadeIn, while the scan lines, the image size and the text alpha pulse with the
 * wall clock. Once tickCount passes the configured delay, a left click sets
 * Daswordartonmine.IS_RESPAWNING, calls m_7583_ on the local player and calls m_91152_ with null.
 * If the config enables it, an XP-loss line appears 20 counts after the delay. m_7856_ resets both
 * counters, so each reopening replays the fade and restarts the delay.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.Daswordartonmine;
import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CustomDeathScreen extends Screen {

    private static final ResourceLocation DEAD_TEXTURE = new ResourceLocation("daswordartonmine", "textures/gui/dead.png");

    private int tickCount = 0;
    /**
     * Rises by 0.02 per m_86600_ call, so it reaches 1 after about 50 calls. The last step may
     * overshoot 1 slightly; the int cast keeps the tint at 128 and the min caps the image alpha at
     * 1.
     */
    private float fadeIn = 0f;

    public CustomDeathScreen() {
        super(Component.m_237113_("You Died"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Release held keys and the mouse cursor
        KeyMapping.m_90847_();
        if (f_96541_ != null) {
            f_96541_.f_91067_.m_91602_();
        }
        tickCount = 0;
        fadeIn = 0f;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        tickCount++;
        if (fadeIn < 1f) fadeIn += 0.02f;
        // Keep the mouse released while the screen is open
        if (f_96541_ != null && f_96541_.f_91067_.m_91600_()) {
            f_96541_.f_91067_.m_91602_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Semi-transparent red overlay
        int alpha = (int)(fadeIn * 128);
        // Tint alpha goes from 0 to 128 as fadeIn goes from 0 to 1, so the red overlay tops out at
        // about half opacity; alpha sits in the top byte of the ARGB color.
        gfx.m_280509_(0, 0, f_96543_, f_96544_, (alpha << 24) | 0xFF0000);

        // Pulsing red scan lines
        long time = System.currentTimeMillis();
        // Every fourth row gets a one-pixel line. offset swings between -2 and 2, so lineAlpha
        // ranges from 0 to 30 and the stripes shimmer as time advances.
        for (int i = 0; i < f_96544_; i += 4) {
            float offset = (float) Math.sin((i + time / 50.0) * 0.05) * 2;
            int lineAlpha = (int)(Math.abs(offset) * 15);
            gfx.m_280509_(0, i, f_96543_, i + 1, (lineAlpha << 24) | 0xFF0000);
        }

        // SAO death image
        float imgFade = Math.min(1f, fadeIn * 1.5f);
        // pulse stays within 0.95 to 1.05, so the 256x128 image is drawn between 243x121 and
        // 268x134, re-centred on each draw and raised 20 px.
        float pulse = (float)(Math.sin(time / 500.0) * 0.05 + 1.0);
        int scaledW = (int)(256 * pulse);
        int scaledH = (int)(128 * pulse);
        int scaledX = (f_96543_ - scaledW) / 2;
        int scaledY = (f_96544_ - scaledH) / 2 - 20;

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, imgFade);
        gfx.m_280411_(DEAD_TEXTURE, scaledX, scaledY, scaledW, scaledH, 0f, 0f, 256, 128, 256, 128);
        // Shader color is global render state, so it is reset to opaque white here; otherwise the
        // image alpha would carry into the text drawn below.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // "Click to respawn" text - appears after delay
        int delay = SaoConfig.DEATH_SCREEN_DELAY_TICKS.get();
        if (tickCount > delay) {
            // Text alpha oscillates from 0.4 to 1.0, which gives 80 to 200 in the top byte.
            float textAlpha = (float)(Math.sin(time / 300.0) * 0.3 + 0.7);
            int textColor = ((int)(textAlpha * 200) << 24) | 0xCCCCCC;
            String clickText = "[ Click to respawn ]";
            gfx.m_280056_(f_96547_, clickText, (f_96543_ - f_96547_.m_92895_(clickText)) / 2, f_96544_ / 2 + 60, textColor, true);
        }

        // XP loss info
        if (SaoConfig.DEATH_SCREEN_SHOW_XP_LOSS.get() && tickCount > delay + 20) {
            // sa ramps from 0 to 1 over 30 counts. With a delay of 60, tickCount 95 gives 15/30 =
            // 0.5 and a top byte of 90.
            float sa = Math.min(1f, (tickCount - delay - 20) / 30f);
            int sc = ((int)(sa * 180) << 24) | 0xAAAAAA;
            // The config value is scaled by 100 and truncated, so 0.25 shows as 25%.
            String lossText = "XP lost: " + (int)(SaoConfig.DEATH_XP_LOSS_PERCENT.get() * 100) + "%";
            gfx.m_280056_(f_96547_, lossText, (f_96543_ - f_96547_.m_92895_(lossText)) / 2, f_96544_ / 2 + 80, sc, true);
        }
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0 && f_96541_ != null && f_96541_.f_91074_ != null) {
            int delay = SaoConfig.DEATH_SCREEN_DELAY_TICKS.get();
            // Until the delay passes, the click falls through to super.m_6348_, so early clicks
            // never reach the respawn path.
            if (tickCount > delay) {
                // The flag is set before m_7583_ runs and before the screen is replaced, and the
                // click is then consumed.
                Daswordartonmine.IS_RESPAWNING = true;
                f_96541_.f_91074_.m_7583_();
                f_96541_.m_91152_(null);
                return true;
            }
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6913_() { return false; }

    @Override
    public boolean m_7043_() { return false; }
}
