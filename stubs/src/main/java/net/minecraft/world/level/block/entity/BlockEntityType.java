// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntityType, written for this mod's calls.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// The world creates block entities through the block (BaseEntityBlock.m_142194_), so the type keeps only its blocks.
public class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> validBlocks;

    private BlockEntityType(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.m_60734_()); }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final Set<Block> validBlocks;

        private Builder(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

        public static <T extends BlockEntity> BlockEntityType.Builder<T> m_155273_(BlockEntityType.BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            // The factory is dropped here, while the game's type keeps it to create block
            // entities.
            return new Builder<>(Set.of(validBlocks));
        }

        public BlockEntityType<T> m_58966_(Type<?> dataType) { return new BlockEntityType<>(validBlocks); }
    }
}
