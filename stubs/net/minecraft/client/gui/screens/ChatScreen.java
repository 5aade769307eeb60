// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the chat line; Enter sends a command or a chat message.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public String text;

    public ChatScreen(String prefill) {
        super(Component.m_237113_("Chat"));
        text = prefill;
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        if (c < 32) return false;
        // Text grows without limit here, while the game's chat box caps input at 256 characters.
        text += c;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == 259) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (key == 257 || key == 335) {
            String s = text.trim();
            var p = f_96541_.f_91074_;
            if (!s.isEmpty() && p != null) {
                if (s.startsWith("/")) p.f_108617_.m_246623_(s.substring(1));
                else p.f_108617_.sendChat(s);
            }
            f_96541_.m_91152_(null);
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        g.m_280509_(2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
        g.m_280056_(f_96547_, text + "_", 4, f_96544_ - 12, 0xFFE0E0E0, true);
    }
}
