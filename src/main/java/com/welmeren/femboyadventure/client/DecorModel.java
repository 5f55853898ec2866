/*
 * Gives GeckoLib per-kind geometry and texture locations for decorative block entities. The maps
 * are filled once for every DecorBlock.Kind in a static initializer, and all kinds share one
 * animation file.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.block.DecorBlock;
import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/** Shared GeckoLib resource map for the full decorative-block family. */
public final class DecorModel extends GeoModel<DecorBlockEntity> {
    private static final ResourceLocation ANIMATION =
            FemboyAdventure.id("animations/decor.animation.json");
    private static final Map<DecorBlock.Kind, ResourceLocation> MODELS = new EnumMap<>(DecorBlock.Kind.class);
    private static final Map<DecorBlock.Kind, ResourceLocation> TEXTURES = new EnumMap<>(DecorBlock.Kind.class);

    static {
        for (DecorBlock.Kind kind : DecorBlock.Kind.values()) {
            // Stand kinds read from the vendors folders and everything else from furniture: a
            // stand with slug s resolves to geo/vendors/s.geo.json and
            // textures/entity/vendors/s.png.
            String geometryDir = kind.isStand() ? "vendors/" : "furniture/";
            String textureDir = kind.isStand() ? "textures/entity/vendors/" : "textures/block/furniture/";
            MODELS.put(kind, FemboyAdventure.id("geo/" + geometryDir + kind.slug() + ".geo.json"));
            TEXTURES.put(kind, FemboyAdventure.id(textureDir + kind.slug() + ".png"));
        }
    }

    @Override
    public ResourceLocation getModelResource(DecorBlockEntity animatable) {
        // Looks up by the block entity's kind; since the initializer fills every kind, any
        // non-null kind finds an entry.
        return MODELS.get(animatable.kind());
    }

    @Override
    public ResourceLocation getTextureResource(DecorBlockEntity animatable) {
        return TEXTURES.get(animatable.kind());
    }

    @Override
    public ResourceLocation getAnimationResource(DecorBlockEntity animatable) {
        return ANIMATION;
    }
}
