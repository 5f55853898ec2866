/*
 * GeckoLib renderer for HorrorFemboyEntity that draws its model at reduced scale and at full
 * brightness regardless of surrounding light.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class HorrorFemboyRenderer extends GeoEntityRenderer<HorrorFemboyEntity> {
    /**
     * Packed light value (15 << 4) | (15 << 20): both light channels at their maximum of 15.
     */
    private static final int FULL_BRIGHT = 15728880;

    public HorrorFemboyRenderer(EntityRendererProvider.Context context) {
        super(context, new HorrorFemboyModel());
        // Draws the model at 0.48 of its modelled size.
        withScale(0.48F);
    }

    @Override
    public void actuallyRender(
            PoseStack poseStack,
            HorrorFemboyEntity animatable,
            BakedGeoModel model,
            RenderType renderType,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            boolean isReRender,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Passes every argument through unchanged except packedLight, which is replaced by
        // FULL_BRIGHT, so dark surroundings never dim the entity.
        super.actuallyRender(
                poseStack,
                animatable,
                model,
                renderType,
                bufferSource,
                buffer,
                isReRender,
                partialTick,
                FULL_BRIGHT,
                packedOverlay,
                red,
                green,
                blue,
                alpha
        );
    }
}
