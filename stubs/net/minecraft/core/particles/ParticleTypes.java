// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla particle types the mod sends, named by their SRG field.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false), f_123766_ = new SimpleParticleType(false),
            f_123797_ = new SimpleParticleType(false), f_123747_ = new SimpleParticleType(false), f_123748_ = new SimpleParticleType(false),
            f_123796_ = new SimpleParticleType(false), f_123808_ = new SimpleParticleType(false), f_175830_ = new SimpleParticleType(false);
}
