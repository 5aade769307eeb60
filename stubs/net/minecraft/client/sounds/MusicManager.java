// Stand-in for the host (Minecraft 1.20.1 / Forge 47): vanilla background music, which the stand-in never plays.
package net.minecraft.client.sounds;

public class MusicManager {
    public void m_120186_() {} // stopPlaying: no vanilla music to stop
}
