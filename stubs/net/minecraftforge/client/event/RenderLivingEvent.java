// Stand-in for the host (Minecraft 1.20.1 / Forge 47): posted after a living entity in view is drawn, with the pose stack and buffers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

// M is the entity model type in Forge; the stand-in draws no models.
public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;
    private final int packedLight;

    protected RenderLivingEvent(T entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        this.entity = entity;
        this.poseStack = poseStack;
        this.buffers = buffers;
        this.packedLight = packedLight;
    }

    public T getEntity() { return entity; }

    public PoseStack getPoseStack() { return poseStack; }

    public MultiBufferSource getMultiBufferSource() { return buffers; }

    public int getPackedLight() { return packedLight; }

    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post(T entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
            super(entity, poseStack, buffers, packedLight);
        }
    }
}
