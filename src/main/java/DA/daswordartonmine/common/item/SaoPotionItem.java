/*
 * A single-use potion item. Each instance carries one effect, its duration and amplifier, and a
 * description that serves as both the chat message on use and the tooltip. A use applies a new
 * effect instance to the player and takes one item from the stack, unless m_7500_ is true for the
 * player.
 */
package DA.daswordartonmine.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Potions SAO: one use gives a single effect for a fixed duration and amplifier.
 */
public class SaoPotionItem extends Item {

    /**
     * Fixed at construction, so every stack of this item gives the same effect.
     */
    private final MobEffect effect;
    private final int duration, amplifier;
    private final String description;

    public SaoPotionItem(MobEffect effect, int duration, int amplifier, String description, Properties props) {
        super(props);
        this.effect = effect;
        // Effect durations are counted in ticks, so 600 lasts 30 seconds. An amplifier of 0 is
        // level I, and 1 is level II.
        this.duration = duration;
        this.amplifier = amplifier;
        this.description = description;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // A new MobEffectInstance is built on every use, so no state carries over between
            // drinks.
            player.m_7292_(new MobEffectInstance(effect, duration, amplifier));
            player.m_213846_(Component.m_237113_("§a[SAO] " + description));
            if (!player.m_7500_()) stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tips, TooltipFlag flag) {
        // Only the description appears here. Duration and amplifier are not shown in any of the
        // item's text.
        tips.add(Component.m_237113_("§a" + description));
    }
}
