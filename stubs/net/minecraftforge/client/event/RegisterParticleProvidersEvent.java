// Stand-in for the host (Minecraft 1.20.1 / Forge 47): mod-bus event that registers particle providers.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    /**
     * A fresh empty SpriteSet is passed here, whereas Forge hands over one filled with the
     * particle's textures.
     */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ParticleEngine.PROVIDERS.put(type, registration.create(new SpriteSet() {}));
    }
}
