/*
 * Registers the mod's sound events through a deferred register and offers client-side helpers that
 * play the UI and feedback sounds. Every entry is created by reg, which uses its dotted name both
 * as the registry name and as the path of a ResourceLocation in the mod's namespace. init has to
 * hand the register to the mod event bus before any helper calls get() on an entry. Each helper
 * then passes through play, which checks the sound config on every call.
 */
package DA.daswordartonmine.common;

import DA.daswordartonmine.common.config.SaoConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SaoSounds {

    /**
     * The register is static, so all fields below are queued into it when the class first loads,
     * before init runs.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "daswordartonmine");

    // UI Sounds
    public static final RegistryObject<SoundEvent> UI_OPEN        = reg("ui.open");
    public static final RegistryObject<SoundEvent> UI_CLOSE       = reg("ui.close");
    public static final RegistryObject<SoundEvent> UI_CLICK       = reg("ui.click");
    public static final RegistryObject<SoundEvent> UI_BACK        = reg("ui.back");
    public static final RegistryObject<SoundEvent> UI_MOVE        = reg("ui.move");
    public static final RegistryObject<SoundEvent> UI_LINK        = reg("ui.link");

    // Player feedback
    public static final RegistryObject<SoundEvent> DAMAGE         = reg("player.damage");
    public static final RegistryObject<SoundEvent> SAO_DEATH      = reg("player.sao_death");

    // Music
    public static final RegistryObject<SoundEvent> MUSIC_1        = reg("music.sao_1");
    public static final RegistryObject<SoundEvent> MUSIC_2        = reg("music.sao_2");
    public static final RegistryObject<SoundEvent> MUSIC_3        = reg("music.sao_3");

    /**
     * The supplier only runs when the deferred register fires, so the SoundEvent is created at
     * registration time and not here.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name, () ->
                SoundEvent.m_262824_(new ResourceLocation("daswordartonmine", name)));
    }

    /**
     * Call this once with the mod event bus; a RegistryObject that has not been filled in by then
     * throws when get() is called on it.
     */
    public static void init(IEventBus bus) {
        SOUNDS.register(bus);
    }

    /**
     * Each helper resolves its entry at call time, and all of them are marked client-only because
     * play reaches the client game instance.
     */
    @OnlyIn(Dist.CLIENT) public static void playOpen()  { play(UI_OPEN.get()); }
    @OnlyIn(Dist.CLIENT) public static void playClose() { play(UI_CLOSE.get()); }
    @OnlyIn(Dist.CLIENT) public static void playClick() { play(UI_CLICK.get()); }
    @OnlyIn(Dist.CLIENT) public static void playBack()  { play(UI_BACK.get()); }
    @OnlyIn(Dist.CLIENT) public static void playMove()  { play(UI_MOVE.get()); }
    @OnlyIn(Dist.CLIENT) public static void playLink()  { play(UI_LINK.get()); }
    @OnlyIn(Dist.CLIENT) public static void playDamage(){ play(DAMAGE.get()); }
    @OnlyIn(Dist.CLIENT) public static void playDeath() { play(SAO_DEATH.get()); }

    /**
     * When ENABLE_SAO_SOUNDS is off, nothing plays; because the value is read per call, a change
     * to the config affects the next sound.
     */
    @OnlyIn(Dist.CLIENT)
    private static void play(SoundEvent event) {
        if (!SaoConfig.ENABLE_SAO_SOUNDS.get()) return;
        // Both float arguments are 1.0f, so the sound plays unscaled.
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(event, 1.0f, 1.0f));
    }
}
