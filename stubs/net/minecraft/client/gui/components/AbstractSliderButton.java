// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a slider; a click sets its 0..1 value from x.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    protected void onClick(double mx, double my) {
        // Runs both hooks on every click; the game's slider applies a value only when it changes.
        f_93577_ = Math.max(0, Math.min(1, (mx - (x + 4)) / (width - 8)));
        m_5695_();
        m_5697_();
    }

    @Override
    protected void renderExtra(GuiGraphics g) {
        int kx = x + (int) (f_93577_ * (width - 8));
        g.m_280509_(kx, y, kx + 8, y + height, 0xFFC0C0C0);
    }
}
