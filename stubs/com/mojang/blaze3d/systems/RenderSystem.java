// Stand-in for the host (Minecraft 1.20.1 / Forge 47): render state; only the shader colour matters (its alpha fades blits).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor; }

    public static void enableBlend() {}

    public static void disableBlend() {}

    /**
     * Empty here, while the real one sets the GL blend function.
     */
    public static void defaultBlendFunc() {}
}
