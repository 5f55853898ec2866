/*
 * Gives the paths for the stand drawn with a vendor. It builds them on each call from the shop
 * kind, and any kind other than FURNITURE uses the cosmetics stand.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.VendorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class VendorStandModel extends GeoModel<VendorEntity> {
    private static String slug(VendorEntity vendor) {
        return vendor.getShopKind() == VendorEntity.FURNITURE ? "stand_furniture" : "stand_cosmetics";
    }

    @Override
    public ResourceLocation getModelResource(VendorEntity vendor) {
        return FemboyAdventure.id("geo/vendors/" + slug(vendor) + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(VendorEntity vendor) {
        return FemboyAdventure.id("textures/entity/vendors/" + slug(vendor) + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(VendorEntity vendor) {
        // The stand uses the vendor's own animation file, not a stand_ file, so its animations
        // come from the same file as the vendor's.
        return FemboyAdventure.id("animations/" + (vendor.getShopKind() == VendorEntity.FURNITURE
                ? "vendor_furniture" : "vendor_cosmetics") + ".animation.json");
    }
}
