package DA.daswordartonmine.common;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles SAO death effect for mobs killed by players.
 * On LivingDeathEvent:
 *   1. Spawns SAO-style shatter/dissipate particle burst
 *   2. Hides the entity
 *   3. Schedules entity removal a couple of ticks later
 *
 * Players are excluded.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine")
public class MobDeathHandler {

    // Entities currently playing the death effect
    private static final Set<UUID> SAO_DEATHS = new HashSet<>();

    /**
     * LOW priority lets normal-priority handlers run first, including any that cancel the death.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onMobDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        // Players are not handled here
        if (entity instanceof Player) return;

        // Particles and scheduling need the server level, so client-side copies of the event are
        // ignored.
        Level level = entity.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Only deaths caused by a player
        if (!(event.getSource().m_7639_() instanceof Player)) return;

        // The entity's UUID stays in this set until the scheduled task below removes it.
        SAO_DEATHS.add(entity.m_20148_());

        Vec3 pos = entity.m_20182_();
        // Spread is half the entity's width. For an entity 0.6 wide, particles scatter up to 0.3
        // on each horizontal axis around a point at half its height.
        double halfWidth = entity.m_20205_() / 2.0;
        double height = entity.m_20206_();

        // ── SAO shatter particles ───────
        // Main shatter burst
        serverLevel.m_8767_(
                SaoParticles.SAO_DEATH.get(),
                pos.f_82479_, pos.f_82480_ + height * 0.5, pos.f_82481_,
                40,
                halfWidth, height * 0.4, halfWidth,
                0.12
        );

        // Secondary burst
        serverLevel.m_8767_(
                ParticleTypes.f_123810_,
                pos.f_82479_, pos.f_82480_ + height * 0.5, pos.f_82481_,
                20,
                halfWidth * 0.5, height * 0.3, halfWidth * 0.5,
                0.06
        );

        // Sparkle on death
        serverLevel.m_8767_(
                ParticleTypes.f_175830_,
                pos.f_82479_, pos.f_82480_ + height * 0.5, pos.f_82481_,
                15,
                halfWidth, height * 0.5, halfWidth,
                0.08
        );

        // Hide the entity until it is removed
        entity.m_6842_(true);

        // Schedule removal after 2 ticks
        serverLevel.m_7654_().m_6937_(new TickTask(
                serverLevel.m_7654_().m_129921_() + 2,
                () -> {
                    // The entity may already have been removed during the two ticks, so removal is
                    // skipped in that case.
                    if (!entity.m_213877_()) {
                        entity.m_146870_();
                    }
                    // The UUID is cleared whether or not this task did the removal, so the set
                    // does not keep stale entries.
                    SAO_DEATHS.remove(entity.m_20148_());
                }
        ));
    }
}
