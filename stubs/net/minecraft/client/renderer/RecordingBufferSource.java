// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a buffer source that records every finished vertex (position after the pose, colour, texture).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RecordingBufferSource implements MultiBufferSource {
    public record Vertex(ResourceLocation texture, Vector3f pos, int r, int g, int b, int a) {}

    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return new VertexConsumer() {
            private Vector3f pos = new Vector3f();
            private int r = 255, g = 255, b = 255, a = 255;

            @Override
            public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
                pos = m.transformPosition(x, y, z, new Vector3f());
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                this.r = r;
                this.g = g;
                this.b = b;
                this.a = a;
                return this;
            }

            @Override
            public void m_5752_() { vertices.add(new Vertex(type.texture, pos, r, g, b, a)); }
        };
    }
}
