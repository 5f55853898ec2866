/*
 * Renders decorative block entities through DecorModel and turns each model to the
 * DecorBlock.FACING value read with m_58900_ and m_61143_.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.block.DecorBlock;
import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;

import net.minecraft.core.Direction;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public final class DecorRenderer extends GeoBlockRenderer<DecorBlockEntity> {
    public DecorRenderer() {
        super(new DecorModel());
    }

    @Override
    protected Direction getFacing(DecorBlockEntity animatable) {
        return animatable.m_58900_().m_61143_(DecorBlock.FACING);
    }
}
