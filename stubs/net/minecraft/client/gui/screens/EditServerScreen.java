// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla EditServerScreen, named by the mod only in instanceof checks; nothing opens it here.
package net.minecraft.client.gui.screens;

public class EditServerScreen extends Screen {
    private EditServerScreen() { super(null); }
}
