// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the entity render dispatcher, holding the camera orientation.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** The camera's orientation; the host may set it. */
    public final Quaternionf cameraOrientation = new Quaternionf();

    public Quaternionf m_253208_() { return cameraOrientation; }
}
