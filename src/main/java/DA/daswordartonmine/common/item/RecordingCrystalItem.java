/*
 * Records a location and the game time in the stack's tag on every use, overwriting the last
 * record. It reuses CorridorCrystalItem.record for the x, y and z keys and adds a long "time" key.
 * describe builds the same text for both the chat message and the tooltip.
 */
package DA.daswordartonmine.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Recording crystal: each use records the player's block and the game time into the stack;
 * it is never used up.
 */
public class RecordingCrystalItem extends Item {

    public RecordingCrystalItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            CompoundTag tag = stack.m_41784_();
            CorridorCrystalItem.record(tag, player);
            // Written after record, so whenever "time" exists, x, y and z exist too. The tooltip's
            // check on "time" relies on that.
            tag.m_128356_("time", level.m_46467_());
            player.m_213846_(Component.m_237113_("§b[SAO] Recording Crystal: " + describe(tag)));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tips, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        // Testing "time" rather than "x" means a tag holding only a location still reads as
        // nothing recorded.
        tips.add(Component.m_237113_(tag != null && tag.m_128441_("time") ? "§bRecorded: " + describe(tag) : "§eNothing recorded yet"));
        tips.add(Component.m_237113_("§8Right-click to record"));
    }

    private static String describe(CompoundTag tag) {
        // For example "10, 64, -3 at tick 24000".
        return CorridorCrystalItem.where(tag) + " at tick " + tag.m_128454_("time");
    }
}
