// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla death screen with a Respawn button.
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    @Nullable private final Component cause;

    /**
     * hardcore is ignored here, unlike in the game's death screen.
     */
    public DeathScreen(@Nullable Component cause, boolean hardcore) {
        super(Component.m_237113_("You Died!"));
        this.cause = cause;
    }

    @Override
    protected void m_7856_() {
        // Works at once, while the game enables Respawn only after a delay and also offers a
        // title-screen button.
        m_142416_(Button.m_253074_(Component.m_237113_("Respawn"), b -> {
            f_96541_.f_91074_.m_7583_();
            f_96541_.m_91152_(null);
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        g.m_280024_(0, 0, f_96543_, f_96544_, 0x60500000, 0xA0803030);
        String t = title.getString();
        g.m_280056_(f_96547_, t, (f_96543_ - f_96547_.m_92895_(t)) / 2, 30, 0xFFFFFFFF, true);
        if (cause != null) {
            String c = cause.getString();
            g.m_280056_(f_96547_, c, (f_96543_ - f_96547_.m_92895_(c)) / 2, 85, 0xFFFFFFFF, true);
        }
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6913_() { return false; }
}
