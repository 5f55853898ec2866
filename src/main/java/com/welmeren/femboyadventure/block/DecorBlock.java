package com.welmeren.femboyadventure.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * One block class for the vendor stands and the furniture; its block entity is DecorBlockEntity and
 * its state holds the horizontal FACING it was placed with.
 */
public final class DecorBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private final Kind kind;

    public DecorBlock(Kind kind, BlockBehaviour.Properties properties) {
        super(properties);
        this.kind = kind;
    }

    public Kind kind() {
        return kind;
    }

    public enum Kind {
        STAND_COSMETICS("stand_cosmetics"),
        STAND_FURNITURE("stand_furniture"),
        SOFA("sofa_femboy"),
        TABLE("mesa_femboy"),
        PIANO("piano_femboy"),
        BED("cama_femboy"),
        CHAIR("silla_femboy");

        private final String slug;

        Kind(String slug) {
            this.slug = slug;
        }

        /**
         * Every model is built facing its block's FACING, so the front is that direction.
         */
        public Direction modelFront(Direction facing) {
            return facing;
        }

        public boolean isStand() {
            return this == STAND_COSMETICS || this == STAND_FURNITURE;
        }

        public String slug() {
            return slug;
        }
    }
}
