// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a plain message screen (such as "Saving world").
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component message) { super(message); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Flat color, not vanilla's dirt texture.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xFF3C2C20);
        String t = title.getString();
        g.m_280056_(f_96547_, t, (f_96543_ - f_96547_.m_92895_(t)) / 2, 70, 0xFFFFFFFF, true);
    }

    @Override
    public boolean m_6913_() { return false; }
}
