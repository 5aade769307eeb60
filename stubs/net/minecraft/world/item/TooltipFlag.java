// Stand-in for the host (Minecraft 1.20.1 / Forge 47): how detailed a tooltip is.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new TooltipFlag() {}; // NORMAL
}
