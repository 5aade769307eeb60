// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla pause menu with its "Back to Game" button.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    /**
     * Ignores showMenu, which hides vanilla's buttons.
     */
    public PauseScreen(boolean showMenu) { super(Component.m_237113_("Game Menu")); }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Back to Game"), b -> f_96541_.m_91152_(null))
                .m_252987_(f_96543_ / 2 - 102, f_96544_ / 4 + 24, 204, 20).m_253136_());
    }
}
