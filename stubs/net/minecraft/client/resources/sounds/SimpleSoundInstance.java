// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a plain sound instance (location, source, volume).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final float volume;

    /**
     * Only location, source and volume are kept and the other arguments are ignored; Minecraft's
     * SimpleSoundInstance also stores pitch, looping, delay, attenuation and position.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random,
                               boolean looping, int delay, SoundInstance.Attenuation attenuation, double x, double y, double z,
                               boolean relative) {
        this.location = location;
        this.source = source;
        this.volume = volume;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) { // forUI
        return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MASTER, volume, pitch, SoundInstance.m_235150_(), false, 0,
                SoundInstance.Attenuation.NONE, 0, 0, 0, true);
    }

    @Override public ResourceLocation m_7904_() { return location; }

    @Override public SoundSource m_8070_() { return source; }

    @Override public float m_7769_() { return volume; }
}
