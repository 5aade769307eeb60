/*
 * Handles client-only events: it registers the mod's particle provider, HUD overlay and key
 * mappings, and it changes vanilla screens, HUD and music. On the Forge bus it hides nine vanilla
 * HUD overlays, mutes MUSIC sounds from other namespaces and draws the SAO background behind a
 * chosen set of screens. It also replaces the title, pause and, if enabled, death screens with SAO
 * versions. Each client tick it clears the respawn flag, stops title music once a player exists,
 * turns key presses into screens, advances HUD animations and plays a hit sound when health drops.
 * lastPlayerHealth is kept between ticks so health drops can be detected.
 */
package DA.daswordartonmine.client;

import DA.daswordartonmine.Daswordartonmine;
import DA.daswordartonmine.client.gui.CustomDeathScreen;
import DA.daswordartonmine.client.gui.SaoBackground;
import DA.daswordartonmine.client.gui.SaoMapScreen;
import DA.daswordartonmine.client.gui.SaoMenuScreen;
import DA.daswordartonmine.client.gui.SaoSkillBindScreen;
import DA.daswordartonmine.client.gui.SaoStatsScreen;
import DA.daswordartonmine.client.gui.SaoTitleScreen;
import DA.daswordartonmine.client.hud.HudOverlay;
import DA.daswordartonmine.client.keybind.SaoKeybinds;
import DA.daswordartonmine.client.particle.SaoDeathParticle;
import DA.daswordartonmine.common.SaoParticles;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.DirectJoinServerScreen;
import net.minecraft.client.gui.screens.EditServerScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;

public class ClientEvents {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Mod.EventBusSubscriber(modid = Daswordartonmine.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("[SAO] Client setup complete!");
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // Links the server-registered SAO_DEATH type to its client renderer; without this, the
            // death burst sent by the server cannot be drawn.
            event.registerSpriteSet(SaoParticles.SAO_DEATH.get(), SaoDeathParticle.Provider::new);
        }

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Registered above every other overlay, so the SAO HUD draws over anything vanilla
            // still shows.
            event.registerAboveAll("sao_hud_overlay", HudOverlay.SAO_HUD);
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(SaoKeybinds.SAO_MENU_KEY);
            event.register(SaoKeybinds.SAO_STATS_KEY);
            event.register(SaoKeybinds.SKILL_BIND_KEY);
        }
    }

    @Mod.EventBusSubscriber(modid = Daswordartonmine.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * Health seen on the previous client tick; -1 means no value yet, so the first tick after
         * load cannot count as a hit.
         */
        private static float lastPlayerHealth = -1.0f;

        @SubscribeEvent
        public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
            // The nine overlays canceled here are replaced by the mod's own HUD; other vanilla
            // overlays still render.
            if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type() ||
                    event.getOverlay() == VanillaGuiOverlay.ARMOR_LEVEL.type() ||
                    event.getOverlay() == VanillaGuiOverlay.FOOD_LEVEL.type() ||
                    event.getOverlay() == VanillaGuiOverlay.EXPERIENCE_BAR.type() ||
                    event.getOverlay() == VanillaGuiOverlay.HOTBAR.type() ||
                    event.getOverlay() == VanillaGuiOverlay.CROSSHAIR.type() ||
                    event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type() ||
                    event.getOverlay() == VanillaGuiOverlay.JUMP_BAR.type() ||
                    event.getOverlay() == VanillaGuiOverlay.MOUNT_HEALTH.type()) {
                event.setCanceled(true); // Hide vanilla HUD elements
            }
        }

        @SubscribeEvent
        public static void onPlaySound(PlaySoundEvent event) {
            // MUSIC 카테고리에서는 모드에서 추가한 사운드만 통과시킵니다.
            if (event.getSound() == null)
                return;

            // MUSIC 카테고리 사운드 필터링
            if (event.getSound().m_8070_() == SoundSource.MUSIC) {
                // Only MUSIC is filtered, so effects, ambient and other categories keep their
                // sounds from every namespace.
                ResourceLocation loc = event.getSound().m_7904_();
                // 모드 ID(daswordartonmine)가 아닌 네임스페이스는 모두 음소거
                if (!loc.m_135827_().equals(Daswordartonmine.MODID)) {
                    // Setting the sound to null drops it, which is why the null check above comes
                    // first on later listeners of this event.
                    event.setSound(null);
                }
            }
        }

        @SubscribeEvent
        public static void onScreenRenderPre(ScreenEvent.Render.Pre event) {
            Screen screen = event.getScreen();
            // SAO 화면, 월드 밖의 모든 화면, 그리고 지정된 설정/서버 화면에 SAO 배경 출력
            if (screen instanceof SaoTitleScreen || screen instanceof SaoMenuScreen ||
                    screen instanceof SaoMapScreen
                    || Minecraft.m_91087_().f_91073_ == null
                    || screen instanceof OptionsScreen ||
                    screen instanceof SelectWorldScreen ||
                    screen instanceof CreateWorldScreen ||
                    screen instanceof JoinMultiplayerScreen ||
                    screen instanceof DirectJoinServerScreen ||
                    screen instanceof EditServerScreen ||
                    screen instanceof PauseScreen) {
                // 스크린 별 배경 선택
                ResourceLocation bg = SaoBackground.getBackgroundFor(screen.getClass());
                // Particles advance once per screen render, so their speed follows the frame rate,
                // not game ticks.
                SaoBackground.tickParticles(screen.f_96543_, screen.f_96544_);
                // This runs before the screen draws itself, so the screen's widgets appear on top
                // of the SAO background.
                SaoBackground.render(event.getGuiGraphics(), screen.f_96543_, screen.f_96544_, bg);
            }
        }

        @SubscribeEvent
        public static void onScreenOpen(ScreenEvent.Opening event) {
            // 타이틀 화면 가로채기 -> 커스텀 SAO 타이틀
            if (event.getScreen() instanceof TitleScreen) {
                // Returning here keeps the other checks from running on the replacement.
                event.setNewScreen(new SaoTitleScreen());
                return;
            }

            // ESC 일시정지 메뉴 가로채기 -> SAO 메뉴로 교체
            if (event.getScreen() instanceof PauseScreen) {
                // 현재 화면이 SAO 메뉴가 아닌 경우에만 교체
                if (Minecraft.m_91087_().f_91080_ instanceof SaoMenuScreen) {
                    return;
                }

                event.setNewScreen(new SaoMenuScreen());
                return;
            }

            // Title and pause swaps happen before this check, so the config option turns off only
            // the death-screen change.
            if (!SaoConfig.ENABLE_SAO_DEATH_SCREEN.get())
                return;

            if (event.getScreen() instanceof DeathScreen) {
                // 리스폰 중일 때 죽음 화면이 뜨지 않도록 처리
                if (Daswordartonmine.IS_RESPAWNING) {
                    // Canceling leaves no death screen at all while IS_RESPAWNING is set; the tick
                    // handler below clears the flag once health is above zero.
                    event.setCanceled(true);
                } else {
                    SaoSounds.playDeath(); // 죽음 사운드 재생
                    event.setNewScreen(new CustomDeathScreen());
                }
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Work is done once per tick, in the END phase.
            if (event.phase != TickEvent.Phase.END)
                return;
            Minecraft mc = Minecraft.m_91087_();

            mc.m_91397_().m_120186_();

            // 리스폰 플래그 리셋 (클라이언트 측 - 생존 시)
            if (Daswordartonmine.IS_RESPAWNING && mc.f_91074_ != null && mc.f_91074_.m_21223_() > 0) {
                Daswordartonmine.IS_RESPAWNING = false;
            }

            // 타이틀 화면 음악 정지 루틴: 월드에 들어가면 즉시 음악 종료
            if (mc.f_91074_ != null && SaoTitleScreen.isMusicPlaying()) {
                SaoTitleScreen.stopTitleMusic();
            }

            // 키 입력 처리
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                // The while loop drains every queued press; several presses in one tick each open
                // a new screen, and the last one stays.
                while (SaoKeybinds.SAO_MENU_KEY.m_90859_()) {
                    mc.m_91152_(new SaoMenuScreen());
                }
                while (SaoKeybinds.SAO_STATS_KEY.m_90859_()) {
                    mc.m_91152_(new SaoStatsScreen());
                }
                while (SaoKeybinds.SKILL_BIND_KEY.m_90859_()) {
                    mc.m_91152_(new SaoSkillBindScreen());
                }
            }

            // HUD 애니메이션 갱신 및 피격음 처리
            if (mc.f_91074_ != null) {
                HudOverlay.tickAnimations();

                float currentHealth = mc.f_91074_.m_21223_();
                // A hit sound plays only for a drop that leaves the player alive: 20 → 14 plays
                // it, 14 → 0 does not, and healing or the first sample after load never does.
                if (lastPlayerHealth >= 0 && currentHealth < lastPlayerHealth && currentHealth > 0) {
                    SaoSounds.playDamage(); // 플레이어 피격음 재생
                }
                // Updated every tick where a player exists, including on healing, so the next
                // comparison is against the most recent value.
                lastPlayerHealth = currentHealth;
            }
        }
    }
}
