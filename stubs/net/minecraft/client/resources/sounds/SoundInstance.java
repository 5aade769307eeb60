// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a sound to play: which sound, its source and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation m_7904_(); // getLocation

    SoundSource m_8070_(); // getSource

    float m_7769_(); // getVolume

    static RandomSource m_235150_() { return RandomSource.m_216327_(); } // createUnseededRandom

    enum Attenuation { NONE, LINEAR }
}
