// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla CreateWorldScreen, named by the mod only in instanceof checks; nothing opens it here.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

public class CreateWorldScreen extends Screen {
    private CreateWorldScreen() { super(null); }
}
