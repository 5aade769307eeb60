// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a render type, here just the texture it draws with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) { this.texture = texture; }

    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType(texture); }
}
