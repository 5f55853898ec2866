/*
 * Renders vendor entities through GeckoLib with a VendorModel, which picks the assets from each
 * vendor's shop kind.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.VendorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class VendorRenderer extends GeoEntityRenderer<VendorEntity> {
    public VendorRenderer(EntityRendererProvider.Context context) {
        super(context, new VendorModel());
    }
}
