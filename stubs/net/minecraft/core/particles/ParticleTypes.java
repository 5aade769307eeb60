// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla particle types the mod sends, named by their SRG field.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123810_ = t("f_123810_"), f_123766_ = t("f_123766_"), f_123797_ = t("f_123797_"),
            f_123747_ = t("f_123747_"), f_123748_ = t("f_123748_"), f_123796_ = t("f_123796_"), f_123808_ = t("f_123808_"),
            f_175830_ = t("f_175830_");

    private static SimpleParticleType t(String name) {
        SimpleParticleType t = new SimpleParticleType(false);
        t.name = "minecraft:" + name;
        return t;
    }
}
