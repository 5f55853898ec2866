/*
 * Picks one of 16 geometry files for a MachineEntity from its delivered mask. Texture and
 * animation are shared by all variants.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.MachineEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class MachineModel extends GeoModel<MachineEntity> {
    /**
     * Holds machine_0 through machine_15, filled once by the static block below.
     */
    private static final ResourceLocation[] MODELS = new ResourceLocation[16];
    private static final ResourceLocation TEXTURE = FemboyAdventure.id("textures/entity/machine_glass.png");
    private static final ResourceLocation ANIMATION = FemboyAdventure.id("animations/machine.animation.json");

    static {
        for (int i = 0; i < MODELS.length; i++) {
            MODELS[i] = FemboyAdventure.id("geo/machine_" + i + ".geo.json");
        }
    }

    /**
     * The mask is reduced to its low four bits, so the index always lies between 0 and 15. A mask
     * of 22 (binary 10110) selects machine_6.
     */
    @Override public ResourceLocation getModelResource(MachineEntity animatable) { return MODELS[animatable.getDeliveredMask() & 15]; }
    @Override public ResourceLocation getTextureResource(MachineEntity animatable) { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(MachineEntity animatable) { return ANIMATION; }
}
