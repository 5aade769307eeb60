// Stand-in for the host (Minecraft 1.20.1 / Forge 47): plays sounds after PlaySoundEvent; records them and keeps each active for a while.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>(); // host: every sound that played
    private final Map<SoundInstance, Integer> active = new IdentityHashMap<>(); // ticks left

    public void m_120367_(SoundInstance sound) { // play
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance left = event.getSound();
        if (left == null) return;
        played.add(left);
        // Unlike Minecraft, lengths are fixed tick counts, not the sound's audio length.
        active.put(left, left.m_8070_() == SoundSource.MUSIC ? 100 : 1); // a track lasts 100 ticks, anything else one
    }

    public void m_120399_(SoundInstance sound) { active.remove(sound); } // stop

    public boolean m_120403_(SoundInstance sound) { return active.containsKey(sound); } // isActive

    // Host plumbing: one client tick.
    public void tick() {
        active.replaceAll((s, t) -> t - 1);
        active.values().removeIf(t -> t <= 0);
    }
}
