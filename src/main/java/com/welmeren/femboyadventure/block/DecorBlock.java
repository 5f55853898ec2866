package com.welmeren.femboyadventure.block;

import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.FurnitureSeatEntity;
import com.welmeren.femboyadventure.registry.ModBlockEntities;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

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
        // Default state faces NORTH until placement sets FACING from the player.
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    public Kind kind() {
        return kind;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * Placed facing the player who places it.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Per FurnitureTest, a player at yaw 0 places a NORTH-facing block and at yaw 90 an
        // EAST-facing one.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_) {
            level.m_5594_(null, pos, ModSounds.FURNITURE_PLACE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Chairs and sofas seat the player, the piano toggles its tune, the bed only sounds (sleeping
     * orders use it); tables and stands do nothing.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Handled kinds fall through to the shared result below. Only the default branch returns
        // PASS.
        switch (kind) {
            case CHAIR, SOFA -> {
                if (!level.f_46443_) {
                    seat(state, level, pos, player);
                }
            }
            case PIANO -> {
                // Needs a ServerPlayer and a DecorBlockEntity at pos. Otherwise the piano is left
                // as it is, but the click still counts as handled.
                if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof DecorBlockEntity decor) {
                    decor.togglePiano(serverPlayer);
                }
            }
            case BED -> {
                if (!level.f_46443_) {
                    level.m_5594_(null, pos, ModSounds.BED_USE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }
            default -> {
                return InteractionResult.PASS;
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * A seat taken by a player or by a femboy sitting there does not take another.
     */
    private void seat(BlockState state, Level level, BlockPos pos, Player player) {
        // A seat is taken if a seat entity within 1.5 blocks belongs to this pos and passes
        // m_20160_, or a femboy within 2 blocks sits at pos. Either one stops a second seat from
        // spawning.
        boolean taken = !level.m_6443_(FurnitureSeatEntity.class, new AABB(pos).m_82400_(1.5D),
                seat -> seat.belongsTo(pos) && seat.m_20160_()).isEmpty()
                || !level.m_6443_(FemboyEntity.class, new AABB(pos).m_82400_(2.0D),
                femboy -> femboy.isSittingAt(pos)).isEmpty();
        if (taken) {
            return;
        }
        FurnitureSeatEntity seat = ModEntities.FURNITURE_SEAT.get().m_20615_(level);
        // If the entity cannot be created, nothing spawns and no sound plays.
        if (seat == null) {
            return;
        }
        // The seat sits at the height a femboy sits on furniture.
        seat.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.2D, pos.m_123343_() + 0.5D);
        // The seat keeps pos so belongsTo can match it later. Its front follows the block's
        // FACING.
        seat.configure(pos, kind.modelFront(state.m_61143_(FACING)));
        level.m_7967_(seat);
        // The sit sound plays only when riding succeeds.
        if (player.m_20329_(seat)) {
            level.m_5594_(null, pos, ModSounds.FURNITURE_SIT.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Removal silences a playing piano and sends a femboy sitting or sleeping on it back to
     * following; a seat on it discards itself on its next tick.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the block is replaced by a different block, so a change of FACING alone
        // does nothing here. It also runs only on the server side.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
            if (level.m_7702_(pos) instanceof DecorBlockEntity decor) {
                decor.stopPiano();
            }
            // Only femboys within 32 blocks whose sitting spot is this pos are sent back.
            for (FemboyEntity femboy : level.m_6443_(FemboyEntity.class, new AABB(pos).m_82400_(32.0D),
                    femboy -> femboy.isSittingAt(pos))) {
                femboy.onFurnitureRemoved(pos);
            }
            // stopPiano runs before this. FurnitureTest expects only furniture_break on breaking,
            // never piano_stop.
            level.m_5594_(null, pos, ModSounds.FURNITURE_BREAK.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // super comes last so the block entity looked up above is still there.
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DecorBlockEntity(pos, state);
    }

    /**
     * Only the piano ticks, on the server.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null on the client and for every non-piano kind. The helper attaches serverTick
        // only when type is the DECOR type.
        return level.f_46443_ || kind != Kind.PIANO ? null : m_152132_(type, ModBlockEntities.DECOR.get(), DecorBlockEntity::serverTick);
    }

    /**
     * Each slug matches the id used to place the block, e.g. femboy_adventure:sofa_femboy.
     */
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
