/*
 * Draws the custom entity through GeckoLib with cosmetic, backpack and held-tool layers attached.
 * After the model, it adds a textured hand quad above the entity while it sits and its pat counter
 * is positive. The quad's texture, height and transparency are derived from how far the pat has
 * progressed, counting from 9 ticks. Its vertices are written directly into a buffer from the
 * shared render types.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class FemboyRenderer extends GeoEntityRenderer<FemboyEntity> {
    /**
     * Both render types are created once per class and chosen per frame by how closed the hand is.
     */
    private static final ResourceLocation PAT_HAND = FemboyAdventure.id("textures/entity/pat_hand.png");
    private static final ResourceLocation PAT_HAND_CLOSED = FemboyAdventure.id("textures/entity/pat_hand_closed.png");
    private static final RenderType PAT_HAND_LAYER = PatHandRenderType.create("femboy_pat_hand_open", PAT_HAND);
    private static final RenderType PAT_HAND_CLOSED_LAYER = PatHandRenderType.create("femboy_pat_hand_closed", PAT_HAND_CLOSED);

    private final EntityRenderDispatcher dispatcher;

    public FemboyRenderer(EntityRendererProvider.Context context) {
        super(context, new FemboyModel());
        this.dispatcher = context.m_174022_();
        addRenderLayer(new CosmeticRenderLayer(this));
        addRenderLayer(new BackpackRenderLayer(this));
        addRenderLayer(new HeldToolRenderLayer(this));
    }

    @Override
    public void renderFinal(PoseStack poseStack, FemboyEntity animatable, BakedGeoModel model,
                            MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);
        int patTicks = animatable.getPatTicks();
        // The quad is drawn only while sitting with a positive counter, and the model itself is
        // always rendered first.
        if (!animatable.isSitting() || patTicks <= 0) {
            return;
        }

        // Treats the counter as counting down from 9, with partialTick smoothing between ticks.
        // Example: patTicks 5 and partialTick 0.5 give elapsed 4.5 and progress 0.5.
        float elapsed = 9.0F - patTicks + partialTick;
        float progress = Mth.m_14036_(elapsed / 9.0F, 0.0F, 1.0F);
        // Alterna las texturas de la mano: abierta -> cerrada -> abierta.
        float closure = progress < 0.45F
                ? Mth.m_14036_(progress / 0.45F, 0.0F, 1.0F)
                : Mth.m_14036_((1.0F - progress) / 0.55F, 0.0F, 1.0F);
        // The hand drops from 0.26 to 0.01 as closure goes from 0 to 1, dipping onto the head at
        // mid-pat.
        float closingOffset = 0.26F - closure * 0.25F;
        // Full opacity until 78% of the pat, then a linear fade. Example: progress 0.889 gives
        // 0.505, which becomes an alpha byte of 128.
        float alphaFade = progress < 0.78F ? 1.0F : (1.0F - progress) / 0.22F;
        // Continuing the example, progress 0.5 gives closure (1 − 0.5) / 0.55 ≈ 0.91, above 0.58,
        // so the closed texture is used. At progress 0.889 closure is about 0.20 and the open
        // texture returns.
        RenderType layer = closure > 0.58F ? PAT_HAND_CLOSED_LAYER : PAT_HAND_LAYER;

        // Push and pop confine the lift, rotation and 1.28 scale to this quad, so the unit square
        // from −0.5 to 0.5 ends up 1.28 blocks wide.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 1.42 + closingOffset, 0.0);
        poseStack.m_252781_(dispatcher.m_253208_());
        poseStack.m_85841_(1.28F, 1.28F, 1.28F);
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        VertexConsumer consumer = bufferSource.m_6299_(layer);
        int alphaByte = (int) (Mth.m_14036_(alphaFade, 0.0F, 1.0F) * 255.0F);
        vertex(consumer, matrix, normal, -0.5F, -0.5F, 0.0F, 1.0F, alphaByte, packedLight);
        vertex(consumer, matrix, normal, 0.5F, -0.5F, 1.0F, 1.0F, alphaByte, packedLight);
        vertex(consumer, matrix, normal, 0.5F, 0.5F, 1.0F, 0.0F, alphaByte, packedLight);
        vertex(consumer, matrix, normal, -0.5F, 0.5F, 0.0F, 0.0F, alphaByte, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Writes one full-bright white vertex with the given alpha and UV, and the normal along +Z
     * through the pose's normal matrix. The calls above pair v = 1 with the lower edge, so the
     * texture appears upright.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                               float x, float y, float u, float v, int alpha, int packedLight) {
        consumer.m_252986_(matrix, x, y, 0.0F).m_6122_(255, 255, 255, alpha).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
    }
}
