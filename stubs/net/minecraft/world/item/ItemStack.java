// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a count of one item, with an optional tag.
package net.minecraft.world.item;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack(AIR, 0); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean m_41619_() { return item == AIR || count <= 0; } // isEmpty
    public Item m_41720_() { return m_41619_() ? AIR : item; } // getItem
    public int m_41613_() { return count; } // getCount
    public int m_41741_() { return item.maxStackSize; } // getMaxStackSize
    /**
     * Ignores any custom name in the tag, unlike Minecraft.
     */
    public Component m_41786_() { return item.m_7626_(this); } // getHoverName
    public void m_41774_(int n) { count -= n; } // shrink
    public void m_41769_(int n) { count += n; } // grow

    /**
     * Empty stacks are copied too; Minecraft returns EMPTY.
     */
    public ItemStack m_41777_() { // copy
        ItemStack s = new ItemStack(item, count);
        s.tag = tag == null ? null : tag.m_6426_();
        return s;
    }

    public ItemStack m_41620_(int n) { // split
        ItemStack s = m_41777_();
        s.count = Math.min(n, count);
        count -= s.count;
        return s;
    }

    @Nullable
    public CompoundTag m_41783_() { return tag; } // getTag

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** Host: same item and tag, so the two may share a slot. */
    public boolean stacksWith(ItemStack o) { return item == o.item && Objects.equals(tag, o.tag); }
}
