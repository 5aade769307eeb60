// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla sounds the mod plays, named by their SRG field.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11678_ = s("f_11678_"), f_11871_ = s("f_11871_"), f_11928_ = s("f_11928_"),
            f_12275_ = s("f_12275_"), f_12313_ = s("f_12313_"), f_12317_ = s("f_12317_"), f_12346_ = s("f_12346_");
    /**
     * Paths are field names here, not Minecraft's sound ids.
     */
    private static SoundEvent s(String name) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", name)); }
}
