// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the registered particle providers and the live particles, ticked until they expire.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class ParticleEngine {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>(); // host: RegisterParticleProvidersEvent fills it
    public final List<Particle> particles = new ArrayList<>(); // host: the live particles

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    // Host plumbing: a particle through its type's provider; types without one make nothing.
    @SuppressWarnings("unchecked")
    public void create(ParticleOptions options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        // Unlike Minecraft, only options that are their own type, not dust, find a provider.
        ParticleProvider<ParticleOptions> provider = options instanceof ParticleType<?> t ? (ParticleProvider<ParticleOptions>) PROVIDERS.get(t) : null;
        Particle p = provider == null ? null : provider.m_6966_(options, level, x, y, z, dx, dy, dz);
        if (p != null) particles.add(p);
    }

    public void tick() {
        for (Particle p : List.copyOf(particles)) p.m_5989_();
        particles.removeIf(p -> !p.isAlive());
    }
}
