// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a creative tab: a title and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;
    private CreativeModeTab(Component title, DisplayItemsGenerator generator) { this.title = title; this.generator = generator; }
    public static Builder builder() { return new Builder(); }

    /** Host: the tab's title. */
    public Component title() { return title; }

    /** Host: the items the tab lists. */
    public List<ItemStack> displayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public record ItemDisplayParameters() {}

    public interface Output {
        void m_246326_(Item item); // accept
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private DisplayItemsGenerator generator = (p, o) -> {};
        public Builder m_257941_(Component title) { this.title = title; return this; } // title
        /**
         * The icon is dropped in this stub, unlike the host, which keeps it for the tab.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; } // icon

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; } // displayItems
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, generator); } // build
    }
}
