// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla DirectJoinServerScreen, a plain screen that returns to its parent.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DirectJoinServerScreen extends Screen {
    public DirectJoinServerScreen(Screen parent) { super(Component.m_237113_("Direct Connection"), parent); }
}
