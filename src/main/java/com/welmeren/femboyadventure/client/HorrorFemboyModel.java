/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for HorrorFemboyEntity.
 * Each getter ignores the entity passed in, so every instance shares the same three resources.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class HorrorFemboyModel extends GeoModel<HorrorFemboyEntity> {
    /**
     * Built once when the class loads, through FemboyAdventure.id.
     */
    private static final ResourceLocation MODEL = FemboyAdventure.id("geo/femboy_horror.geo.json");
    private static final ResourceLocation TEXTURE = FemboyAdventure.id("textures/entity/femboy_horror.png");
    private static final ResourceLocation ANIMATION = FemboyAdventure.id("animations/femboy_horror.animation.json");

    @Override
    public ResourceLocation getModelResource(HorrorFemboyEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(HorrorFemboyEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(HorrorFemboyEntity animatable) {
        return ANIMATION;
    }
}
