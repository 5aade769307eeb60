/*
 * Handles the right-click use and the tooltip for the consumable crystals, with the CrystalType
 * chosen at construction selecting the effect. On use, all work happens only when f_46443_ is
 * false. In that case the effect for the type is applied and a sound is played. One item is then
 * removed unless m_7500_ is true, and a 40-tick cooldown is set for this item. The tooltip text is
 * picked by a second switch on the same type, so each type is described in two places.
 */
package DA.daswordartonmine.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Cristaux consommables SAO.
 * Chaque type a un effet défini à l'utilisation.
 */
public class SaoCrystalItem extends Item {

    /**
     * A new constant needs a case in the tooltip switch, because that switch is an exhaustive
     * expression and stops compiling without one. The use switch is a plain statement, so a
     * missing case there compiles, applies no effect, and still plays the sound, consumes the item
     * and sets the cooldown.
     */
    public enum CrystalType { TELEPORT, HEAL_25, HEAL_50, HEAL_75, ANTIDOTE, REGEN, REGEN_ALLY }

    private final CrystalType type;

    public SaoCrystalItem(CrystalType type, Properties props) {
        super(props);
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Every effect, the sound, the consumption and the cooldown sit behind this check. When
        // f_46443_ is true, the method only returns the holder, and the same flag is passed to
        // m_19092_ below.
        if (!level.f_46443_) {
            switch (type) {
                case TELEPORT -> {
                    // Uses the overworld's shared spawn position, from any dimension, not the
                    // player's bed or respawn point; the +0.5 offsets center the player on the block.
                    net.minecraft.server.level.ServerLevel overworld = level.m_7654_().m_129783_();
                    net.minecraft.core.BlockPos spawn = overworld.m_220360_();
                    ((net.minecraft.server.level.ServerPlayer) player).m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                    player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§b[SAO] Teleport Crystal used!"));
                }
                // The amount healed scales with m_21233_ rather than being fixed. With a value of
                // 20, the three tiers heal 5, 10 and 15.
                case HEAL_25  -> { player.m_5634_(player.m_21233_() * 0.25f); player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a[SAO] Crystal of Healing I: +25% HP")); }
                case HEAL_50  -> { player.m_5634_(player.m_21233_() * 0.50f); player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a[SAO] Crystal of Healing II: +50% HP")); }
                case HEAL_75  -> { player.m_5634_(player.m_21233_() * 0.75f); player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a[SAO] Crystal of Healing III: +75% HP")); }
                case ANTIDOTE -> { player.m_21219_(); player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§e[SAO] Antidote Crystal: Effects cleared!")); }
                case REGEN    -> { player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1)); player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a[SAO] Regen Crystal: Regeneration II for 10s")); }
                // Both effects go on the player who used the crystal, each lasting 400 ticks. That
                // is the 20s in the message and twice the duration of REGEN.
                case REGEN_ALLY -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 400, 1));
                    player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a[SAO] Ally Regen Crystal: Regen + Absorption for 20s"));
                }
            }
            // This sound plays at the player's block position for every crystal type, after that
            // type's effect, with volume 0.8 and pitch 1.8.
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8f, 1.8f);
            // Consumption comes after the effect. When m_7500_ is true the stack is left
            // untouched, so the same crystal can be used again once the cooldown ends.
            if (!player.m_7500_()) stack.m_41774_(1);
            // The cooldown is keyed by this Item instance, so it applies only to this registered
            // crystal. For example, healing_crystal and crystal_heal_75 are separate instances and
            // cool down independently.
            player.m_36335_().m_41524_(this, 40); // cooldown 2s
        }

        // The same stack is returned on both sides, and the flag passed alongside it is the side
        // flag itself.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<net.minecraft.network.chat.Component> tips, TooltipFlag flag) {
        // The text depends only on the type and not on the stack or the level, so every stack of
        // one item shows the same two lines, and level may be null.
        String desc = switch (type) {
            case TELEPORT    -> "§bTeleports to spawn point";
            case HEAL_25     -> "§aRestores 25% max HP";
            case HEAL_50     -> "§aRestores 50% max HP";
            case HEAL_75     -> "§aRestores 75% max HP";
            case ANTIDOTE    -> "§eRemoves all negative effects";
            case REGEN       -> "§aRegeneration II for 10s";
            case REGEN_ALLY  -> "§aRegeneration + Absorption for 20s";
        };
        tips.add(net.minecraft.network.chat.Component.m_237113_(desc));
        tips.add(net.minecraft.network.chat.Component.m_237113_("§8Right-click to use"));
    }

    /**
     * This returns true for every stack of every crystal type, whatever the stack holds.
     */
    @Override
    public boolean m_5812_(ItemStack stack) { return true; }
}
