// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the client's level: the server level's entities (the host's sync), the particles it sends and the sounds played in hearing range.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Random random = new Random();
    private int particlesSeen, soundsSeen;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
        particlesSeen = server.sentParticles.size();
        soundsSeen = server.playedSounds.size();
    }

    @Override public List<Entity> entities() { return server.entities(); }

    public void m_7462_() { server.m_7654_().logout(Minecraft.m_91087_().f_91074_.serverPlayer()); } // disconnect: the server saves the player and lets it go

    // Host plumbing: the particles the server sent since the last tick, spread as the client would, and the sounds
    // played since then within 16 blocks (times the volume above 1) of the local player.
    public void tick(ParticleEngine engine) {
        List<ServerLevel.SentParticle> sent = server.sentParticles;
        for (; particlesSeen < sent.size(); particlesSeen++) {
            ServerLevel.SentParticle s = sent.get(particlesSeen);
            if (s.count() == 0) {
                engine.create(s.type(), this, s.x(), s.y(), s.z(), s.dx() * s.speed(), s.dy() * s.speed(), s.dz() * s.speed());
                continue;
            }
            for (int i = 0; i < s.count(); i++)
                engine.create(s.type(), this, s.x() + random.nextGaussian() * s.dx(), s.y() + random.nextGaussian() * s.dy(),
                        s.z() + random.nextGaussian() * s.dz(), random.nextGaussian() * s.speed(),
                        random.nextGaussian() * s.speed(), random.nextGaussian() * s.speed());
        }
        Minecraft mc = Minecraft.m_91087_();
        List<ServerLevel.PlayedSound> played = server.playedSounds;
        for (; soundsSeen < played.size(); soundsSeen++) {
            ServerLevel.PlayedSound s = played.get(soundsSeen);
            if (mc.f_91074_.m_20182_().m_82520_(-s.x(), -s.y(), -s.z()).m_82553_() < 16 * Math.max(1, s.volume()))
                mc.m_91106_().m_120367_(new SimpleSoundInstance(s.sound().m_11660_(), s.source(), s.volume(), s.pitch(),
                        SoundInstance.m_235150_(), false, 0, SoundInstance.Attenuation.LINEAR, s.x(), s.y(), s.z(), false));
        }
    }
}
