/*
 * Builds a settings screen whose toggle buttons and sliders read and write SaoConfig values
 * directly when they are used. m_7856_ and every change of scrollOffset in m_6050_ call m_232761_,
 * which places every widget again, shifted up by scrollOffset, and recomputes maxScroll from the
 * resulting bottom edge. The render method paints a dim backdrop and a centred title, then lets
 * the superclass draw the widgets. Both the Done button and m_7379_ hand control back to the
 * screen given to the constructor.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration panel backed by ForgeConfigSpec values.
 * Uses a single scrolling list of options.
 */
public class SaoOptionsScreen extends Screen {
    /**
     * Screen shown again when Done is pressed or m_7379_ runs.
     */
    private final Screen parent;
    /**
     * Pixels the whole layout is shifted upward, kept within 0..maxScroll by m_6050_.
     */
    private int scrollOffset = 0;
    /**
     * Largest allowed scrollOffset, recomputed on each rebuild; 0 means everything fits and the
     * wheel hint is not drawn.
     */
    private int maxScroll = 0;
    private static final int ITEM_HEIGHT = 16;

    /**
     * Lines drawn by the render loop at ITEM_HEIGHT spacing; the loop reads only the label and
     * never runs the Runnable.
     */
    private record OptionEntry(String label, Runnable render) {}
    private final List<OptionEntry> entries = new ArrayList<>();

    public SaoOptionsScreen(Screen parent) {
        super(Component.m_237113_("SAO Settings"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Runs after super so the widgets are laid out with the current scrollOffset.
        this.m_232761_();
    }

    public void m_232761_() {
        // This runs again on every scroll change and adds a fresh set of widgets each time, so it
        // calls m_169413_ and clears entries before re-adding.
        this.m_169413_();
        this.entries.clear();

        int bw = 220, bh = 20;
        // Centres the 220-pixel column in f_96543_; a width of 480 gives left = 130.
        int left = (this.f_96543_ - bw) / 2;
        // Rows start 32 pixels down, below the title at 12, and move up by scrollOffset.
        int startY = 32 - scrollOffset;

        int y = startY;
        int gap = 24;

        // === Music Section ===
        y = addSlider(left, y, bw, bh, "OST Volume", SaoConfig.OST_VOLUME, 0, 100, "%");
        // Each add call advances y by bh (20) and this adds gap - bh (4), so rows sit 24 pixels
        // apart.
        y += gap - bh;

        y = addToggle(left, y, bw, bh, "SAO Sound Effects", SaoConfig.ENABLE_SAO_SOUNDS);
        y += gap - bh;

        // === HUD Section ===
        y = addToggle(left, y, bw, bh, "Enable SAO HUD", SaoConfig.ENABLE_SAO_HUD);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Show Player Name", SaoConfig.SHOW_PLAYER_NAME_ON_HUD);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Show Level", SaoConfig.SHOW_LEVEL_ON_HUD);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Show Floor Indicator", SaoConfig.SHOW_FLOOR_INDICATOR);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Show XP Bar", SaoConfig.SHOW_XP_BAR_ON_HUD);
        y += gap - bh;

        // === Progression Section ===
        y = addToggle(left, y, bw, bh, "Enable Leveling", SaoConfig.ENABLE_LEVEL_SYSTEM);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "XP Popups", SaoConfig.ENABLE_XP_POPUP);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Level Up Animation", SaoConfig.ENABLE_LEVELUP_ANIMATION);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Title System", SaoConfig.ENABLE_TITLE_SYSTEM);
        y += gap - bh;

        // === UI Section ===
        y = addToggle(left, y, bw, bh, "Toast Notifications", SaoConfig.ENABLE_TOAST_NOTIFICATIONS);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Duel System", SaoConfig.ENABLE_DUEL_SYSTEM);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Party System", SaoConfig.ENABLE_PARTY_SYSTEM);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "SAO Death Screen", SaoConfig.ENABLE_SAO_DEATH_SCREEN);
        y += gap - bh;

        // === Performance ===
        y = addSlider(left, y, bw, bh, "Particle Density", SaoConfig.PARTICLE_DENSITY, 10, 100, "%");
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Optimize Particles", SaoConfig.OPTIMIZE_PARTICLES);
        y += gap - bh;
        y = addToggle(left, y, bw, bh, "Optimize HUD", SaoConfig.OPTIMIZE_HUD_RENDER);
        y += gap - bh;

        // Done button
        y += 8;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> {
            SaoSounds.playClick();
            this.f_96541_.m_91152_(parent);
        }).m_252987_(left, y, bw, bh).m_253136_());
        y += bh;

        // y + scrollOffset is the unscrolled bottom: 18 rows of 24 from 32 reach 464, plus 8 and
        // 20 gives 492, so a height of 480 yields 492 - 480 + 10 = 22, and any height of 502 or
        // more yields 0.
        this.maxScroll = Math.max(0, y + scrollOffset - this.f_96544_ + 10);
    }

    /**
     * Adds a label-only entry drawn by the render loop and reserves ITEM_HEIGHT pixels.
     */
    private int addHeader(int y, String text) {
        this.entries.add(new OptionEntry(text, () -> {}));
        return y + ITEM_HEIGHT;
    }

    private int addToggle(int x, int y, int w, int h, String label, ForgeConfigSpec.BooleanValue config) {
        this.m_142416_(Button.m_253074_(
                Component.m_237113_(label + ": " + (config.get() ? "ON" : "OFF")),
                b -> {
                    // Flips the stored boolean first, then rebuilds the label from the new value
                    // so the text matches config.
                    config.set(!config.get());
                    b.m_93666_(Component.m_237113_(label + ": " + (config.get() ? "ON" : "OFF")));
                    SaoSounds.playClick();
                }
        ).m_252987_(x, y, w, h).m_253136_());
        return y + h;
    }

    private int addSlider(int x, int y, int w, int h, String label, ForgeConfigSpec.IntValue config, int min, int max, String suffix) {
        // Maps the current value onto 0..1; Particle Density 55 in 10..100 gives (55 - 10) / 90 =
        // 0.5. min and max must differ, or the fraction is not a finite number.
        double initial = (config.get() - min) / (double)(max - min);
        this.m_142416_(new AbstractSliderButton(x, y, w, h,
                Component.m_237113_(label + ": " + config.get() + suffix), initial) {
            // Only rewrites the label; the config value is written by the other override.
            @Override protected void m_5695_() {
                // The cast truncates: 0.5 in 10..100 gives 55, while 0.499 gives 54.91 and shows
                // 54.
                int val = (int)(this.f_93577_ * (max - min) + min);
                this.m_93666_(Component.m_237113_(label + ": " + val + suffix));
            }
            @Override protected void m_5697_() {
                int val = (int)(this.f_93577_ * (max - min) + min);
                // Stores the same truncated value the label shows.
                config.set(val);
            }
        });
        return y + h;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Covers the whole screen with a translucent dark fill (alpha 0xCC) before anything else.
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xCC0A0A1A);

        String title = "SAO Settings";
        gfx.m_280056_(this.f_96547_, title, (this.f_96543_ - this.f_96547_.m_92895_(title)) / 2, 12, 0xFFEBA601, true);

        int left = (this.f_96543_ - 220) / 2;
        int y = 32 - scrollOffset;
        // Uses the same scrolled origin as the widgets and skips labels whose y falls outside
        // 0..f_96544_.
        for (OptionEntry entry : entries) {
            if (y >= 0 && y < this.f_96544_) {
                gfx.m_280056_(this.f_96547_, entry.label, left, y + 4, 0xFFAAAAAA, false);
            }
            y += ITEM_HEIGHT;
        }

        // Called after the backdrop and labels so the widgets are drawn on top of them.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);

        if (maxScroll > 0) {
            gfx.m_280056_(this.f_96547_, "Scroll: Mouse Wheel", this.f_96543_ - 120, this.f_96544_ - 12, 0xFF555566, false);
        }
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int prev = scrollOffset;
        // Each wheel unit moves 12 pixels; a positive delta lowers scrollOffset, and the result is
        // clamped to 0..maxScroll and then truncated to int.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - delta * 12));
        // Rebuilds only when the offset really changed, so scrolling past either end does no work;
        // the event is reported handled either way.
        if (scrollOffset != prev) {
            this.m_232761_();
        }
        return true;
    }

    @Override
    public void m_7379_() {
        // Plays the close sound and returns to parent, the same target as Done.
        SaoSounds.playClose();
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() { return false; }
}
