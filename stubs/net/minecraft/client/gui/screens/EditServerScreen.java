// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla EditServerScreen, a plain screen that returns to its parent.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class EditServerScreen extends Screen {
    public EditServerScreen(Screen parent) { super(Component.m_237113_("Edit Server Info"), parent); }
}
