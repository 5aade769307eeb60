// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla JoinMultiplayerScreen, a plain screen that returns to its parent.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    public JoinMultiplayerScreen(Screen parent) { super(Component.m_237113_("Play Multiplayer"), parent); }
}
