// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a player's 36 slots and the selected one.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public int f_35977_; // selected
    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }
    public ItemStack m_8020_(int slot) { return items[slot]; } // getItem
    public ItemStack m_36056_() { return items[f_35977_]; } // getSelected

    public boolean m_36054_(ItemStack stack) { // add: moves what fits out of the given stack, onto like stacks first; true when some moved
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
                ItemStack t = items[i];
                if (pass == 0 ? t.m_41619_() || !t.stacksWith(stack) : !t.m_41619_()) continue;
                if (pass == 1) items[i] = t = stack.m_41620_(0);
                int n = Math.min(stack.m_41613_(), stack.m_41741_() - t.m_41613_());
                t.m_41769_(n);
                stack.m_41774_(n);
            }
        return stack.m_41613_() < before;
    }
}
