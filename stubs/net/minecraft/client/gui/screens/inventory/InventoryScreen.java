// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the player inventory screen, and the "entity follows the mouse" figure as a plain box.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) { super(Component.m_237113_("Inventory")); }

    /** Draws the entity as a box standing at (x, y), scale pixels per block. */
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity e) {
        int hw = (int) (e.m_20205_() * scale / 2), h = (int) (e.m_20206_() * scale);
        g.m_280509_(x - hw, y - h, x + hw, y, 0xFF8090A0);
    }
}
