/*
 * GeckoLib model that ignores the entity it is given and returns the same backpack geometry,
 * backpack texture and cosmetics animation file each time, so every FemboyEntity gets the same
 * backpack.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.FemboyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class BackpackModel extends GeoModel<FemboyEntity> {
    private static final ResourceLocation MODEL = FemboyAdventure.id("geo/backpack.geo.json");
    private static final ResourceLocation TEXTURE = FemboyAdventure.id("textures/entity/backpack.png");
    private static final ResourceLocation ANIMATION = FemboyAdventure.id("animations/cosmetics.animation.json");

    @Override
    public ResourceLocation getModelResource(FemboyEntity object) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FemboyEntity object) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FemboyEntity animatable) {
        return ANIMATION;
    }
}
