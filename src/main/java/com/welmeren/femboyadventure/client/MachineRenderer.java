/*
 * Renders MachineEntity through MachineModel, choosing the render type itself instead of using the
 * default.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.MachineEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class MachineRenderer extends GeoEntityRenderer<MachineEntity> {
    public MachineRenderer(EntityRendererProvider.Context context) { super(context, new MachineModel()); }
    @Override
    public RenderType getRenderType(MachineEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Builds the render type from m_110473_ for whatever texture the model supplies.
        return RenderType.m_110473_(texture);
    }
}
