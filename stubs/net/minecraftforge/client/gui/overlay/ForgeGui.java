// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the HUD object handed to overlays, with its left/right stack heights.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
    public int leftHeight, rightHeight;
}
