/*
 * A two-step teleport item. The stack's tag holds the destination as int keys x, y and z, and
 * whether "x" is present decides between recording and teleporting. record and where are
 * package-level helpers that RecordingCrystalItem also calls, so both items depend on these key
 * names.
 */
package DA.daswordartonmine.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Corridor crystal: the first use records the player's block into the stack ("x", "y", "z");
 * a later use takes the player back there and uses the crystal up.
 */
public class CorridorCrystalItem extends Item {

    public CorridorCrystalItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128441_("x")) {
                record(tag, player);
                player.m_213846_(Component.m_237113_("§b[SAO] Corridor Crystal: location " + where(tag) + " recorded"));
            } else {
                // The +0.5 on x and z puts the player in the centre of the recorded block, not at
                // its corner, while y stays at the block's base. A record of 10, 64, -3 sends the
                // player to 10.5, 64, -2.5.
                player.m_6021_(tag.m_128451_("x") + 0.5, tag.m_128451_("y"), tag.m_128451_("z") + 0.5);
                player.m_213846_(Component.m_237113_("§b[SAO] Corridor Crystal: back to " + where(tag)));
                // Plays at the player's block as read after the move call, so the sound comes from
                // the destination.
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8f, 1.8f);
                // Only one crystal is taken. The record stays in the stack's tag, so the crystals
                // left in the stack keep that same destination. When m_7500_ is true for the
                // player, nothing is taken.
                if (!player.m_7500_()) stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tips, TooltipFlag flag) {
        // This lookup may return null on a crystal that was never used, and the null check shows
        // that as no location.
        CompoundTag tag = stack.m_41783_();
        tips.add(Component.m_237113_(tag != null && tag.m_128441_("x") ? "§bDestination: " + where(tag) : "§eNo location recorded yet"));
        tips.add(Component.m_237113_("§8Right-click to use"));
    }

    /** Also used by RecordingCrystalItem. */
    static void record(CompoundTag tag, Player player) {
        // Stores the block the player stands in, so the fraction of the position is dropped and
        // negative coordinates keep their sign.
        BlockPos pos = player.m_20183_();
        tag.m_128405_("x", pos.m_123341_());
        tag.m_128405_("y", pos.m_123342_());
        tag.m_128405_("z", pos.m_123343_());
    }

    /**
     * Renders as "x, y, z", for example "10, 64, -3".
     */
    static String where(CompoundTag tag) {
        return tag.m_128451_("x") + ", " + tag.m_128451_("y") + ", " + tag.m_128451_("z");
    }
}
