// Stand-in for the host's net.minecraft.world.level.block.BaseEntityBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// The world creates the block entity through m_142194_ when the block is set, and ticks it through Block.m_142354_.
public abstract class BaseEntityBlock extends Block {
    protected BaseEntityBlock(BlockBehaviour.Properties properties) { super(properties); }

    /**
     * Null by default; in the game this method is abstract, so every subclass supplies one.
     */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }

    // createTickerHelper: the ticker when the block entity is of the expected type.
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> type, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) {
        return expected == type ? (BlockEntityTicker<A>) ticker : null;
    }
}
