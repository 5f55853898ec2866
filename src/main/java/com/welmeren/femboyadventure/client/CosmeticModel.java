/*
 * Supplies the GeckoLib geometry and texture for whichever cosmetic the entity has equipped, with
 * one animation file shared by all of them. The static block builds both path tables once, indexed
 * by each cosmetic's id(), so the getters are plain array lookups.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.FemboyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class CosmeticModel extends GeoModel<FemboyEntity> {
    private static final ResourceLocation ANIMATION = FemboyAdventure.id("animations/cosmetics.animation.json");
    /**
     * Sized by the number of cosmetic types, so each id() must lie between 0 and that count minus
     * one. Two cosmetics with the same id would overwrite each other's entry.
     */
    private static final ResourceLocation[] MODELS = new ResourceLocation[CosmeticType.values().length];
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[CosmeticType.values().length];

    static {
        for (CosmeticType cosmetic : CosmeticType.values()) {
            // A cosmetic with key k maps to geo/cosmetics/k.geo.json and
            // textures/entity/cosmetics/k.png under the mod's namespace.
            MODELS[cosmetic.id()] = FemboyAdventure.id("geo/cosmetics/" + cosmetic.key() + ".geo.json");
            TEXTURES[cosmetic.id()] = FemboyAdventure.id("textures/entity/cosmetics/" + cosmetic.key() + ".png");
        }
    }

    @Override
    public ResourceLocation getModelResource(FemboyEntity animatable) {
        // Looked up on every call from the equipped cosmetic, so a change of cosmetic shows up the
        // next time the model is requested.
        return MODELS[animatable.getEquippedCosmetic().id()];
    }

    @Override
    public ResourceLocation getTextureResource(FemboyEntity animatable) {
        return TEXTURES[animatable.getEquippedCosmetic().id()];
    }

    @Override
    public ResourceLocation getAnimationResource(FemboyEntity animatable) {
        return ANIMATION;
    }
}
