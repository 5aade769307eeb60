// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the player inventory screen (its slots, their items and the tooltip under the mouse), and the "entity follows the mouse" figure as a plain box.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class InventoryScreen extends Screen {
    private final Player player;

    public InventoryScreen(Player player) {
        super(Component.m_237113_("Inventory"));
        this.player = player;
    }

    /** The main inventory's three rows, then the hotbar below them; the hovered slot's item name and tooltip lines. */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int left = (f_96543_ - 9 * 18) / 2, top = f_96544_ / 2 - 38;
        ItemStack hovered = ItemStack.f_41583_;
        for (int slot = 0; slot < 36; slot++) {
            int x = left + slot % 9 * 18, y = top + (slot < 9 ? 58 : (slot / 9 - 1) * 18);
            ItemStack stack = player.m_150109_().m_8020_(slot);
            g.m_280509_(x, y, x + 18, y + 18, 0xFF373737);
            g.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
            g.m_280480_(stack, x + 1, y + 1);
            g.m_280370_(f_96547_, stack, x + 1, y + 1);
            if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) hovered = stack;
        }
        if (hovered.m_41619_()) return;
        List<Component> lines = new ArrayList<>(List.of(hovered.m_41786_()));
        // Name and hover text only; vanilla also adds enchantments and attributes.
        hovered.m_41720_().m_7373_(hovered, player.m_9236_(), lines, TooltipFlag.f_256752_);
        int w = 0;
        for (Component c : lines) w = Math.max(w, f_96547_.m_92895_(c.getString()));
        int x = Math.min(mouseX + 12, f_96543_ - w - 6), y = Math.min(mouseY - 12, f_96544_ - lines.size() * 10 - 6);
        g.m_280509_(x, y, x + w + 6, y + lines.size() * 10 + 6, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) g.m_280056_(f_96547_, lines.get(i).getString(), x + 3, y + 3 + i * 10, 0xFFFFFFFF, false);
    }

    /** Draws the entity as a box standing at (x, y), scale pixels per block. */
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity e) {
        int hw = (int) (e.m_20205_() * scale / 2), h = (int) (e.m_20206_() * scale);
        // Ignores the mouse position; vanilla renders the entity model turned toward it.
        g.m_280509_(x - hw, y - h, x + hw, y, 0xFF8090A0);
    }
}
