/*
 * Sets up the mod's registries, config, network channel and game-event listeners, then runs the
 * server-side SAO rules. The constructor puts the deferred registers, sounds and particles on the
 * mod event bus, and puts this instance on the Forge bus so the @SubscribeEvent methods below
 * receive game events. Each player gets an SAO capability that survives death with an XP penalty
 * and is re-sent to the client on login and respawn. Mob kills by players award XP, and
 * player-versus-player hurt and death events go to DuelManager. A dead player gets a burst of
 * shard particles, and party data is synced once per second from the server tick.
 */
package DA.daswordartonmine;

import DA.daswordartonmine.common.SaoParticles;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.capability.SaoPlayerProvider;
import DA.daswordartonmine.common.command.SaoCommands;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.item.ModItems;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.server.DuelManager;
import DA.daswordartonmine.server.PartyManager;

import com.mojang.logging.LogUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod("daswordartonmine")
public class Daswordartonmine {
    public static final String MODID = "daswordartonmine";
    private static final Logger LOGGER = LogUtils.getLogger();

    // 리스폰 중일 때 죽음 화면 표시를 막기 위한 플래그
    public static boolean IS_RESPAWNING = false;

    /**
     * The three deferred registers only take effect once the constructor registers them on the mod
     * event bus; entries added after that point are never registered.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
            Registries.f_279569_, MODID);

    /**
     * Counts END-phase server ticks since the last party sync; it belongs to the single instance
     * Forge creates and loops from 0 to 20.
     */
    private int partyTickCounter = 0;

    public Daswordartonmine() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Common setup runs later in loading, so the network channel it registers exists before
        // any packet is sent from the handlers below.
        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModItems.register(modEventBus);
        SaoSounds.init(modEventBus);
        SaoParticles.PARTICLES.register(modEventBus);

        // Registering the instance, not the class, is required because the handlers below are
        // non-static and share partyTickCounter.
        MinecraftForge.EVENT_BUS.register(this);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SaoConfig.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers channel registration to the main thread, since setup events can fire
        // on parallel worker threads.
        event.enqueueWork(() -> {
            NetworkHandler.register();
            LOGGER.info("[SAO] Sword Art Online mod initialized!");
        });
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // The presence check avoids attaching a second provider under the same key when the player
        // already has the capability.
        if (event.getObject() instanceof Player player) {
            if (!player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).isPresent()) {
                event.addCapability(new ResourceLocation(MODID, "sao_player"), new SaoPlayerProvider());
            }
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Only death clones carry stats over; other clone events copy nothing here.
        if (event.isWasDeath()) {
            // The old entity's capabilities are invalidated on death, so they must be revived
            // before they can be read, and invalidated again afterwards.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(oldCap -> {
                event.getEntity().getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(newCap -> {
                    // The whole state is copied through an NBT round trip, so any field the
                    // capability serializes carries over to the new entity.
                    newCap.deserializeNBT(oldCap.serializeNBT());
                    // The loss is truncated toward zero: with 250 XP and a configured fraction of
                    // 0.1, xpLoss is 25 and 225 remains; with 9 XP it is 0.
                    int xpLoss = (int) (newCap.getXp() * SaoConfig.DEATH_XP_LOSS_PERCENT.get());
                    newCap.addXp(-xpLoss);
                });
            });
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
                cap.syncToClient(sp);
            });
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
                cap.syncToClient(sp);
            });
        }
    }

    /**
     * Fires only when both the attacker and the target are server players; mob damage and damage
     * from non-players pass through unchanged.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // 플레이어 간 피해는 결투 처리로 넘김
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker) {
            if (event.getEntity() instanceof ServerPlayer target) {
                DuelManager.handleDuelDamage(attacker, target, event);
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        DamageSource source = event.getSource();

        // XP goes only to a server-player killer of a Mob; other deaths skip this block, but a
        // dead player still reaches the effect block below.
        if (source.m_7639_() instanceof ServerPlayer killer) {
            if (event.getEntity() instanceof Mob mob) {
                killer.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
                    // The mob's m_21233_ value is scaled and truncated, then raised to the
                    // configured floor: 20.0 × 1.5 gives 30, and 2.0 × 1.5 gives 3, which becomes
                    // MIN_XP_PER_KILL if that is larger.
                    int xpGain = (int) (mob.m_21233_() * SaoConfig.MOB_XP_MULTIPLIER.get());
                    xpGain = Math.max(SaoConfig.MIN_XP_PER_KILL.get(), xpGain);
                    // The level is saved before addXp so the code can detect a level-up; the
                    // client gets one level-up packet carrying the final level, even if several
                    // levels were gained.
                    int oldLevel = cap.getLevel();
                    cap.addXp(xpGain);
                    cap.addMobKill();
                    // A full sync is sent before the gain and level-up packets, so the client
                    // already holds the new values when it shows them.
                    cap.syncToClient(killer);
                    NetworkHandler.sendXpGainToClient(killer, xpGain);
                    if (cap.getLevel() > oldLevel) NetworkHandler.sendLevelUpToClient(killer, cap.getLevel());
                });
            }
        }

        if (event.getEntity() instanceof ServerPlayer deadPlayer) {
            // 결투 사망 처리 및 퇴장 이펙트
            DuelManager.handleDuelDeath(deadPlayer, event);

            ServerLevel level = deadPlayer.m_284548_();
            Vec3 pos = deadPlayer.m_20182_();

            // "유리 파편" 퇴장 이펙트
            for (int i = 0; i < 60; i++) {
                // Each shard leaves in a random horizontal direction at speed 0.1–0.35, with an
                // upward component of 0.15–0.45.
                double angle = Math.random() * Math.PI * 2;
                double speed = 0.1 + Math.random() * 0.25;
                double dx = Math.cos(angle) * speed;
                double dy = 0.15 + Math.random() * 0.3;
                double dz = Math.sin(angle) * speed;

                // The spawn point is jittered ±0.4 blocks horizontally and 0.5–2.0 blocks above
                // the player's position, one particle per call, 60 calls in all.
                level.m_8767_(SaoParticles.SAO_DEATH.get(),
                        pos.f_82479_ + (Math.random() - 0.5) * 0.8,
                        pos.f_82480_ + 0.5 + Math.random() * 1.5,
                        pos.f_82481_ + (Math.random() - 0.5) * 0.8,
                        1, dx, dy, dz, 0.1);
            }

            // 추가 파티클 효과
            level.m_8767_(ParticleTypes.f_123810_,
                    pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_,
                    30, 0.5, 1.0, 0.5, 0.08);
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick advances the counter once.
        if (event.phase != TickEvent.Phase.END)
            return;

        // 매 20틱(1초)마다 파티 데이터 동기화
        partyTickCounter++;
        // Sync runs on every 20th counted tick: ticks 1–19 only increment, and tick 20 resets to 0
        // and calls PartyManager.
        if (partyTickCounter >= 20) {
            partyTickCounter = 0;
            PartyManager.tickSyncAllParties();
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SaoCommands.register(event.getDispatcher());
    }

    /**
     * Shortcut for building resource locations in this mod's namespace.
     */
    public static ResourceLocation loc(String path) {
        return new ResourceLocation(MODID, path);
    }
}
