// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a screen with its widgets, sizing and input routing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    /** Screen shown again on close (null closes to the game). */
    protected Screen returnTo;
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    protected Screen(Component title, Screen returnTo) {
        this(title);
        this.returnTo = returnTo;
    }

    public void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {}

    protected void m_232761_() {
        m_169413_();
        m_7856_();
    }

    protected <T extends AbstractWidget> T m_142416_(T w) {
        widgets.add(w);
        return w;
    }

    protected void m_169413_() { widgets.clear(); }

    public void m_86600_() {}

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.render(g, mouseX, mouseY);
    }

    public boolean m_6375_(double x, double y, int button) {
        for (AbstractWidget w : List.copyOf(widgets))
            if (w.mouseClicked(x, y, button)) return true;
        return false;
    }

    /**
     * Release and scroll reach no widget here, unlike the game's screen, which passes them on to
     * its children.
     */
    public boolean m_6348_(double x, double y, int button) { return false; }

    public boolean m_6050_(double x, double y, double delta) { return false; }

    public void m_94757_(double x, double y) {}

    public boolean m_7933_(int key, int scan, int mods) {
        if (key == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    public boolean m_5534_(char c, int mods) { return false; }

    /**
     * Goes back to returnTo, while the game's base Screen always closes to no screen and
     * subclasses reopen their parent.
     */
    public void m_7379_() { f_96541_.m_91152_(returnTo); }

    public void m_7861_() {}

    public boolean m_7043_() { return true; }

    public boolean m_6913_() { return true; }
}
