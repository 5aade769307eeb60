// Stand-in for the host (Minecraft 1.20.1 / Forge 47): receives vertices; uv, overlay, light and normal are accepted and ignored.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_6122_(int r, int g, int b, int a);

    default VertexConsumer m_7421_(float u, float v) { return this; }

    default VertexConsumer m_86008_(int overlay) { return this; }

    default VertexConsumer m_85969_(int light) { return this; }

    default VertexConsumer m_5601_(float nx, float ny, float nz) { return this; }

    void m_5752_();
}
