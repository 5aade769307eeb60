// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a particle type with no options: the type is its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    /**
     * overrideLimiter is ignored here.
     */
    public SimpleParticleType(boolean overrideLimiter) {}
}
