// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla CreateWorldScreen, a plain screen that returns to its parent.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    public CreateWorldScreen(Screen parent) { super(Component.m_237113_("Create New World"), parent); }
}
