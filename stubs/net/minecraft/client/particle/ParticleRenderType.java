// Stand-in for the host (Minecraft 1.20.1 / Forge 47): how a particle is drawn; only the translucent sheet the mod names.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107431_ = new ParticleRenderType() {}; // PARTICLE_SHEET_TRANSLUCENT
}
