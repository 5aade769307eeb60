/*
 * Draws a read-only stats panel over a dimmed backdrop from the static fields of ClientSaoData and
 * the local player's name, fading the panel in as animProgress rises. All panel drawing happens
 * inside one pose-stack scale of 0.85, so layout is computed in scaled coordinates and stacked top
 * to bottom with a running y cursor. drawStat and drawStatBar are the shared row helpers. Pressing
 * P or Escape calls m_7379_, matching the hint drawn at the bottom.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * P hotkey stats overlay - uses pose stack scale for zoomed text.
 */
public class SaoStatsScreen extends Screen {

    /**
     * Goes from 0 toward 1 in steps of 0.05; the render clamps it with Math.min, so float
     * overshoot past 1 has no effect.
     */
    private float animProgress = 0f;

    public SaoStatsScreen() {
        super(Component.m_237113_("Player Stats"));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Stops adding once the value reaches 1, so the fade finishes after about 20 calls.
        if (animProgress < 1f) animProgress += 0.05f;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x88000000);

        // Scale down to 0.85
        float scale = 0.85f;
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(scale, scale, 1f);

        // Effective screen size in scaled coordinates
        int sw = (int)(this.f_96543_ / scale);
        // Coordinates drawn after the scale are multiplied by 0.85, so the screen size is divided
        // by it to center in scaled space; for example, width 854 gives 1004 after truncation, and
        // px = (1004 - 260) / 2 = 372.
        int sh = (int)(this.f_96544_ / scale);

        int panelWidth = 260;
        int panelHeight = 280;
        int px = (sw - panelWidth) / 2;
        int py = (sh - panelHeight) / 2;

        float alpha = Math.min(1f, animProgress);
        int bgAlpha = (int)(alpha * 220);
        // Packs the fading alpha into the top byte over a fixed dark RGB; at alpha 0.5 the top
        // byte is 110, so the panel reaches at most 220 of 255 opacity.
        int bgColor = (bgAlpha << 24) | 0x0A0A1A;
        gfx.m_280509_(px, py, px + panelWidth, py + panelHeight, bgColor);

        int border = 0xFF3366AA; // Blue border
        gfx.m_280509_(px, py, px + panelWidth, py + 2, border);
        gfx.m_280509_(px, py + panelHeight - 2, px + panelWidth, py + panelHeight, border);
        gfx.m_280509_(px, py, px + 2, py + panelHeight, border);
        gfx.m_280509_(px + panelWidth - 2, py, px + panelWidth, py + panelHeight, border);

        gfx.m_280509_(px + 2, py + 2, px + panelWidth - 2, py + 24, 0xFF112244);

        String title = "PLAYER STATUS";
        int titleW = f_96547_.m_92895_(title);
        gfx.m_280056_(f_96547_, title, px + (panelWidth - titleW) / 2, py + 7, 0xFFFFD700, true);

        int y = py + 32;
        int lx = px + 12;
        int labelColor = 0xFF8899CC; // light blue labels
        int valColor = 0xFFFFFFFF;
        int sp = 15;

        // Inner row width with 12 pixels of margin on each side; drawStat right-aligns values
        // against lx + w.
        int w = panelWidth - 24;

        String name = Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.m_7755_().getString() : "???";
        drawStat(gfx, lx, y, "Name", name, labelColor, valColor, w); y += sp;
        drawStat(gfx, lx, y, "Title", ClientSaoData.title, labelColor, 0xFFFFAA44, w); y += sp;
        // Only the three exact strings get a color, and any other value is drawn in white.
        int cursorColor = ClientSaoData.cursorColor.equals("green") ? 0xFF44FF44 : ClientSaoData.cursorColor.equals("orange") ? 0xFFFFAA00 : ClientSaoData.cursorColor.equals("red") ? 0xFFFF4444 : 0xFFFFFFFF;
        drawStat(gfx, lx, y, "Cursor", ClientSaoData.cursorColor, labelColor, cursorColor, w); y += sp + 3;

        gfx.m_280509_(lx, y, px + panelWidth - 12, y + 1, 0xFF334466);
        y += 6;

        drawStat(gfx, lx, y, "Level", String.valueOf(ClientSaoData.level), labelColor, 0xFFFFD700, w); y += sp;
        gfx.m_280056_(f_96547_, "XP", lx, y, labelColor, false);
        int barX = lx + 25, barW = w - 70, barH = 9;
        gfx.m_280509_(barX, y, barX + barW, y + barH, 0xFF222233);
        // The fill width is the 166-pixel track scaled by getXpProgress; for example, a progress
        // of 0.25 fills 41 pixels.
        gfx.m_280024_(barX, y, barX + (int)(barW * ClientSaoData.getXpProgress()), y + barH, 0xFF4488FF, 0xFF2266CC);
        gfx.m_280056_(f_96547_, ClientSaoData.xp + "/" + ClientSaoData.xpToNextLevel, barX + barW + 3, y, 0xFFCCCCCC, false);
        y += sp + 3;

        gfx.m_280509_(lx, y, px + panelWidth - 12, y + 1, 0xFF334466);
        y += 6;

        drawStatBar(gfx, lx, y, "STR", ClientSaoData.strength, 0xFFFF4444, w); y += sp;
        drawStatBar(gfx, lx, y, "AGI", ClientSaoData.agility, 0xFF44FF44, w); y += sp;
        drawStatBar(gfx, lx, y, "VIT", ClientSaoData.vitality, 0xFFDD44FF, w); y += sp;
        drawStat(gfx, lx, y, "Free Points", String.valueOf(ClientSaoData.skillPoints), labelColor, 0xFFFFD700, w); y += sp + 3;

        gfx.m_280509_(lx, y, px + panelWidth - 12, y + 1, 0xFF334466);
        y += 6;

        drawStat(gfx, lx, y, "Mobs Killed", String.valueOf(ClientSaoData.mobKills), labelColor, 0xFFFFFFFF, w); y += sp;
        drawStat(gfx, lx, y, "Players Killed", String.valueOf(ClientSaoData.playerKills), labelColor, 0xFFFF4444, w); y += sp;
        drawStat(gfx, lx, y, "Deaths", String.valueOf(ClientSaoData.deaths), labelColor, 0xFF888888, w);

        String hint = "[P] or [ESC] to close";
        int hintW = f_96547_.m_92895_(hint);
        gfx.m_280056_(f_96547_, hint, px + (panelWidth - hintW) / 2, py + panelHeight - 13, 0xFF555566, false);

        // Pops the scale pushed above so that later drawing is not left at 0.85.
        gfx.m_280168_().m_85849_();
    }

    private void drawStat(GuiGraphics gfx, int x, int y, String label, String value, int lc, int vc, int w) {
        gfx.m_280056_(f_96547_, label, x, y, lc, false);
        // Right-aligns the value by subtracting its rendered width from the row's right edge.
        gfx.m_280056_(f_96547_, value, x + w - f_96547_.m_92895_(value), y, vc, false);
    }

    private void drawStatBar(GuiGraphics gfx, int x, int y, String label, int value, int color, int w) {
        gfx.m_280056_(f_96547_, label, x, y, 0xFF8899CC, false);
        gfx.m_280056_(f_96547_, String.valueOf(value), x + 30, y, color, false);
        int barX = x + 48, barW = w - 52, barH = 5;
        gfx.m_280509_(barX, y + 2, barX + barW, y + 2 + barH, 0xFF222233);
        // Scales the value against 50 and caps the fill at the track width; with barW 184, a value
        // of 25 fills 92 pixels and a value of 80 is capped to 184.
        gfx.m_280509_(barX, y + 2, barX + Math.min(barW, (int)(barW * (value / 50f))), y + 2 + barH, color);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Consumes only P and Escape; all other keys go to the superclass handler.
        if (keyCode == GLFW.GLFW_KEY_P || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
