// Stand-in for the host (Minecraft 1.20.1 / Forge 47): an effect on an entity, with ticks left, amplifier and whether it is ambient and shows particles.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public final int amplifier;
    public int duration;
    private boolean ambient, visible = true;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * showIcon is ignored here; Minecraft stores it.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier);
        this.ambient = ambient;
        this.visible = visible;
    }

    public boolean m_19571_() { return ambient; } // isAmbient
    public boolean m_19572_() { return visible; } // isVisible (shows particles)
}
