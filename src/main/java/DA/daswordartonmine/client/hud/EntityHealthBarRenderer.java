package DA.daswordartonmine.client.hud;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * The subscriber is registered on the client side only.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EntityHealthBarRenderer {
    private static final ResourceLocation ENTITY_BAR =
        new ResourceLocation("daswordartonmine", "textures/gui/entity_bar.png");

    private static final ResourceLocation HEALTH_FILL =
        new ResourceLocation("daswordartonmine", "textures/gui/health_bar_base.png");

    private static final ResourceLocation CURSOR_TEX =
        new ResourceLocation("daswordartonmine", "textures/gui/cursor.png");

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();

        // Don't render for players
        if (entity instanceof Player) return;

        // Don't render if invisible
        if (entity.m_20145_()) return;
        if (!entity.m_6084_()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Distance check
        double dist = mc.f_91074_.m_20270_(entity);
        // This compares a plain distance, not a squared one, so the cutoff is 16 blocks.
        if (dist > 16.0) return;

        float hp = entity.m_21223_();
        float maxHp = entity.m_21233_();
        // This guards the division below against a zero or negative maximum.
        if (maxHp <= 0) return;

        // Only the upper end is clamped, so hp above maxHp draws a full bar. A ratio at or below
        // 0.001 draws no fill, because of the check below.
        float hpRatio = Math.min(1.0f, hp / maxHp);

        PoseStack stack = event.getPoseStack();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        int light = event.getPackedLight();

        float entityHeight = entity.m_20206_();

        // Determine if hostile (monster) or passive
        boolean isHostile = entity instanceof Monster;

        // Render cursor above entity
        renderCursor(stack, bufferSource, entityHeight, light, isHostile);

        // Render health bar below cursor
        renderHealthBar(stack, bufferSource, entityHeight, hpRatio, light);
    }

    private static void renderCursor(PoseStack stack, MultiBufferSource bufferSource,
                                      float entityHeight, int light, boolean isHostile) {
        // This is paired with the call at the end of the method. Every transform in between is
        // undone, so renderHealthBar starts from the same entity origin.
        stack.m_85836_();

        // Position: above entity, ABOVE the health bar
        stack.m_252880_(0, entityHeight + 0.6f, 0);

        // Always face camera (billboard)
        Minecraft mc = Minecraft.m_91087_();
        stack.m_252781_(mc.m_91290_().m_253208_());
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        float size = 0.18f; // Small cursor

        // Color: green for passive, red for hostile
        int r, g, b;
        if (isHostile) {
            r = 220; g = 30; b = 30; // Red
        } else {
            r = 30; g = 200; b = 30; // Green
        }

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_234338_(CURSOR_TEX));
        Matrix4f mat = stack.m_85850_().m_252922_();

        // Cursor rendered as a simple quad
        // Vertex order: bottom-left, top-left, top-right, bottom-right
        // Use top of texture (v=0) for top vertices, bottom (v=1) for bottom vertices
        float hw = size * 0.5f;
        // hh is the full size, not half, so the cursor is 0.18 wide and 0.36 tall.
        float hh = size;
        consumer.m_252986_(mat, -hw, -hh, 0).m_6122_(r, g, b, 255).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(mat, -hw, hh, 0).m_6122_(r, g, b, 255).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(mat, hw, hh, 0).m_6122_(r, g, b, 255).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(mat, hw, -hh, 0).m_6122_(r, g, b, 255).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();

        stack.m_85849_();
    }

    private static void renderHealthBar(PoseStack stack, MultiBufferSource bufferSource,
                                         float entityHeight, float hpRatio, int light) {
        stack.m_85836_();

        // Position: above entity, near top
        stack.m_252880_(0, entityHeight + 0.25f, 0);

        // Always face camera (billboard)
        Minecraft mc = Minecraft.m_91087_();
        stack.m_252781_(mc.m_91290_().m_253208_());
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        // Bar dimensions (wide and flat)
        float barW = 0.8f;   // Half width
        float barH = 0.08f;  // Half height (thin bar)

        Matrix4f mat = stack.m_85850_().m_252922_();

        // Render grey background bar
        VertexConsumer bgConsumer = bufferSource.m_6299_(RenderType.m_234338_(ENTITY_BAR));
        // The background uses the whole texture (UV 0 to 1), tinted light grey at alpha 200.
        drawQuad(bgConsumer, mat, -barW, barW, -barH, barH, 0, 0f, 1f, 0f, 1f, 200, 200, 200, 200, light);

        // Render health fill (colored based on HP)
        if (hpRatio > 0.001f) {
            VertexConsumer fgConsumer = bufferSource.m_6299_(RenderType.m_234338_(HEALTH_FILL));
            // Fill width: from left, proportional to HP
            // UV: use left portion of the health_bar_base texture
            float fillW = barW * hpRatio;
            // U is cut at the same ratio as the width, so the texture is cropped rather than
            // squeezed. At 0.5 only the left half of health_bar_base is shown.
            float fillU = hpRatio; // Proportional UV

            // Color based on health: green > yellow > red
            int r, g, b;
            // The bounds are strict, so exactly 0.5 is yellow and exactly 0.25 is red.
            if (hpRatio > 0.5f) {
                // Green
                r = 50; g = 255; b = 50;
            } else if (hpRatio > 0.25f) {
                // Yellow
                r = 255; g = 200; b = 30;
            } else {
                // Red
                r = 255; g = 50; b = 50;
            }

            // The fill starts at the bar's left edge, -barW, and spans twice fillW because barW is
            // a half width. For example, hpRatio 0.5 gives fillW 0.4, so the fill covers -0.8 to
            // 0.0, the left half. The z of 0.001 keeps it off the background's plane so the two
            // quads don't share depth, and the 0.7 factor makes it thinner than the background.
            drawQuad(fgConsumer, mat, -barW, -barW + fillW * 2, -barH * 0.7f, barH * 0.7f, 0.001f, 0f, fillU, 0f, 1f, r, g, b, 230, light);
        }

        stack.m_85849_();
    }

    // Vertex order: bottom-left, top-left, top-right, bottom-right
    private static void drawQuad(VertexConsumer c, Matrix4f m,
                                 float x1, float x2, float y1, float y2,
                                 float z, float u1, float u2, float v1, float v2,
                                 int r, int g, int b, int a, int light) {
        // Bottom vertices take v2 and top vertices take v1, so callers must pass y1 below y2, or
        // the texture comes out upside down.
        c.m_252986_(m, x1, y1, z).m_6122_(r, g, b, a).m_7421_(u1, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        c.m_252986_(m, x1, y2, z).m_6122_(r, g, b, a).m_7421_(u1, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        c.m_252986_(m, x2, y2, z).m_6122_(r, g, b, a).m_7421_(u2, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        c.m_252986_(m, x2, y1, z).m_6122_(r, g, b, a).m_7421_(u2, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
    }
}
