// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity, written for this mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected BlockEntity() { }
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { }
    protected Level f_58857_;
    protected final BlockPos f_58858_ = null;
    public void m_142466_(CompoundTag tag) { }
    protected void m_183515_(CompoundTag tag) { }
    public BlockState m_58900_() { return null; }
    public void m_6596_() { }
}
