// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla DirectJoinServerScreen, named by the mod only in instanceof checks; nothing opens it here.
package net.minecraft.client.gui.screens;

public class DirectJoinServerScreen extends Screen {
    private DirectJoinServerScreen() { super(null); }
}
