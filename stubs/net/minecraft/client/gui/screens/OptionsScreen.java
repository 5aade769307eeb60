// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla options screen; Done returns to its parent.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    public OptionsScreen(Screen parent, Options options) { super(Component.m_237113_("Options"), parent); }

    @Override
    protected void m_7856_() {
        // Only Done; vanilla adds option buttons.
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 27, 200, 20).m_253136_());
    }
}
