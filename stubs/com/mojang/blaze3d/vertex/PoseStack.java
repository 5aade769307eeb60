// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().pose))); }

    public void m_85849_() { stack.pop(); }

    public Pose m_85850_() { return stack.peek(); }

    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); }

    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }

    public void m_252781_(Quaternionf q) { m_85850_().pose.rotate(q); }

    /**
     * Unlike Minecraft's PoseStack, a Pose here keeps no normal matrix, so scale and rotation
     * change only the position matrix.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) { this.pose = pose; }

        public Matrix4f m_252922_() { return pose; }
    }
}
