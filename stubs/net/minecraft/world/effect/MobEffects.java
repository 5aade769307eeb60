// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla effects the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(), f_19601_ = new MobEffect(),
            f_19605_ = new MobEffect(), f_19606_ = new MobEffect(),
            f_19611_ = new MobEffect(), f_19617_ = new MobEffect();
}
