// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour, written for this mod's calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {

    public static abstract class BlockStateBase extends StateHolder<Block,BlockState> {
        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return 0f; }
        public boolean isAir() { return false; }
        public boolean m_155947_() { return false; }
        public boolean m_204336_(TagKey<Block> tag) { return false; }
        public boolean m_60713_(Block block) { return false; }
        public Block m_60734_() { return null; }
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return false; }
        public boolean m_60795_() { return false; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return 0f; }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return null; }
        public FluidState m_60819_() { return null; }
    }

    public static class Properties {
        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) { return null; }
        public BlockBehaviour.Properties m_60913_(float destroyTime, float explosionResistance) { return null; }
        public BlockBehaviour.Properties m_60978_(float strength) { return null; }
        public BlockBehaviour.Properties m_60999_() { return null; }
    }
}
