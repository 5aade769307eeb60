// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an item kind: stack size, food, use and tooltip.
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    final int maxStackSize;
    private final FoodProperties food;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        food = properties.food;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use: food is eaten at once
        ItemStack stack = player.m_21120_(hand);
        // Food is eaten at once here, even by a full player; the host starts using it and eats
        // when use ends.
        if (food != null && !level.f_46443_) {
            player.m_36324_().eat(food.nutrition(), food.saturationModifier());
            if (!player.m_7500_()) stack.m_41774_(1);
        }
        return new InteractionResultHolder<>(stack);
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tips, TooltipFlag flag) {} // appendHoverText
    public boolean m_5812_(ItemStack stack) { return false; } // isFoil
    public ItemStack m_7968_() { return new ItemStack(this); } // getDefaultInstance

    /**
     * The host returns a translatable component from the item's description id instead.
     */
    public Component m_7626_(ItemStack stack) { // getName: the registry path in title case
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        StringBuilder b = new StringBuilder();
        for (String w : (id == null ? "air" : id.m_135815_()).split("_")) b.append(b.isEmpty() ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return Component.m_237113_(b.toString());
    }

    public static class Properties {
        private int maxStackSize = 64;
        private FoodProperties food;
        public Properties m_41487_(int n) { maxStackSize = n; return this; } // stacksTo
        public Properties m_41489_(FoodProperties f) { food = f; return this; } // food
    }
}
