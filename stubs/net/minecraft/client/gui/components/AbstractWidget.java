// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a boxed widget with a label that takes left clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) { this.message = message; }

    public boolean isInside(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public boolean mouseClicked(double mx, double my, int button) {
        // Has no active or visible check and plays no click sound, unlike the game's widget, which
        // does both.
        if (button != 0 || !isInside(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    protected abstract void onClick(double mx, double my);

    public void render(GuiGraphics g, int mx, int my) {
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, isInside(mx, my) ? 0xFF7080A0 : 0xFF606060);
        renderExtra(g);
        String s = message.getString();
        var font = Minecraft.m_91087_().f_91062_;
        g.m_280056_(font, s, x + (width - font.m_92895_(s)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    protected void renderExtra(GuiGraphics g) {}
}
