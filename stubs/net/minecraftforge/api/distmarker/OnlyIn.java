// Stand-in for the host (Minecraft 1.20.1 / Forge 47): marks side-only code (no effect here).
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
