// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the client's level: the server level's entities (the host's sync) and the particles it sends.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Random random = new Random();
    private int particlesSeen;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
        particlesSeen = server.sentParticles.size();
    }

    @Override public List<Entity> entities() { return server.entities(); }

    public void m_7462_() { server.m_7654_().logout(Minecraft.m_91087_().f_91074_.serverPlayer()); } // disconnect: the server saves the player and lets it go

    // Host plumbing: the particles the server sent since the last tick, spread as the client would.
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
    }
}
