// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the vanilla creative tab keys in use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = new ResourceKey<>(new ResourceLocation("combat")); // COMBAT
}
