package DA.daswordartonmine.common.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Nourriture SAO: an edible item giving the given nutrition, shown under a fixed name.
 */
public class SaoFoodItem extends Item {

    private final String name;

    /**
     * The food properties are built into the Properties passed to Item, so they must be set before
     * super runs.
     */
    public SaoFoodItem(int nutrition, String name, Properties props) {
        // 0.6 is the usual saturation modifier of vanilla meals.
        super(props.m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(0.6f).m_38767_()));
        this.name = name;
    }

    @Override
    public Component m_7626_(ItemStack stack) { return Component.m_237113_(name); }
}
