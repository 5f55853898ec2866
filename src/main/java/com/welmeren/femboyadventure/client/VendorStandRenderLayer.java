/*
 * Adds a second GeckoLib model, the vendor's stand, to the vendor's own rendering. Each render
 * call looks up the stand texture and baked model for the vendor's current shop kind. It then asks
 * the parent renderer to draw that model with the same pose stack, light and overlay.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.VendorEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class VendorStandRenderLayer extends GeoRenderLayer<VendorEntity> {
    private final VendorStandModel standModel = new VendorStandModel();

    public VendorStandRenderLayer(GeoRenderer<VendorEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, VendorEntity vendor, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight,
                       int packedOverlay) {
        // The incoming renderType and buffer belong to the vendor model and are not used. The
        // stand gets a buffer for its own texture and is drawn with all four color factors at 1.0.
        RenderType standType = RenderType.m_110458_(standModel.getTextureResource(vendor));
        BakedGeoModel standBakedModel = standModel.getBakedModel(standModel.getModelResource(vendor));
        VertexConsumer standBuffer = bufferSource.m_6299_(standType);
        getRenderer().reRender(standBakedModel, poseStack, bufferSource, vendor,
                standType, standBuffer, partialTick, packedLight, packedOverlay,
                1.0F, 1.0F, 1.0F, 1.0F);
    }
}
