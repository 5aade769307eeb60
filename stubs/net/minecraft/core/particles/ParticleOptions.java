// Stand-in for the host (Minecraft 1.20.1 / Forge 47): what a particle is made of.
package net.minecraft.core.particles;

public interface ParticleOptions {}
