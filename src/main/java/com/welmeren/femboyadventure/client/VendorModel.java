/*
 * Supplies GeckoLib with the geometry, texture and animation paths for a vendor entity, picking
 * one of two prebuilt sets by its shop kind.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.VendorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class VendorModel extends GeoModel<VendorEntity> {
    private static final ResourceLocation[] MODELS = new ResourceLocation[2];
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[2];
    private static final ResourceLocation[] ANIMATIONS = new ResourceLocation[2];

    static {
        // Builds every path once at class load. For example, vendor_furniture gives
        // geo/vendors/vendor_furniture.geo.json, textures/entity/vendors/vendor_furniture.png and
        // animations/vendor_furniture.animation.json.
        String[] names = {"vendor_cosmetics", "vendor_furniture"};
        for (int index = 0; index < names.length; index++) {
            MODELS[index] = FemboyAdventure.id("geo/vendors/" + names[index] + ".geo.json");
            TEXTURES[index] = FemboyAdventure.id("textures/entity/vendors/" + names[index] + ".png");
            ANIMATIONS[index] = FemboyAdventure.id("animations/" + names[index] + ".animation.json");
        }
    }

    /**
     * Any shop kind other than FURNITURE falls back to COSMETICS. The result indexes the arrays
     * directly, so both constants must lie in 0 to 1 and match the order of names.
     */
    private static int kind(VendorEntity vendor) {
        return vendor.getShopKind() == VendorEntity.FURNITURE ? VendorEntity.FURNITURE : VendorEntity.COSMETICS;
    }

    @Override
    public ResourceLocation getModelResource(VendorEntity vendor) {
        return MODELS[kind(vendor)];
    }

    @Override
    public ResourceLocation getTextureResource(VendorEntity vendor) {
        return TEXTURES[kind(vendor)];
    }

    @Override
    public ResourceLocation getAnimationResource(VendorEntity vendor) {
        return ANIMATIONS[kind(vendor)];
    }
}
