// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla HUD elements the mod names, in drawing order.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR, CROSSHAIR, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, AIR_LEVEL, MOUNT_HEALTH, JUMP_BAR, EXPERIENCE_BAR;

    private final NamedGuiOverlay type = new NamedGuiOverlay(null);

    public NamedGuiOverlay type() { return type; }
}
