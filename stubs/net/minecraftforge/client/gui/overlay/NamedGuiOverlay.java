// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a HUD overlay (the vanilla ones have no drawer here).
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(IGuiOverlay overlay) {}
