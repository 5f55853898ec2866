// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity, written for this mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public BlockEntityType<?> getType() { return m_58903_(); }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockPos getBlockPos() { return f_58858_; }
    public void setLevel(Level level) { f_58857_ = level; }
    public BlockState m_58900_() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    // setChanged: the host's save writes every block entity, so there is nothing to mark.
    public void m_6596_() { }
    public void m_142466_(CompoundTag tag) { }
    protected void m_183515_(CompoundTag tag) { }
    /** Host-facing: the type id and position, then saveAdditional. */
    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = new CompoundTag();
        // An unregistered type is written as the text null here, whereas the game throws when the
        // type has no registry key.
        tag.putString("id", String.valueOf(ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)));
        tag.putInt("x", f_58858_.m_123341_()); tag.putInt("y", f_58858_.m_123342_()); tag.putInt("z", f_58858_.m_123343_());
        m_183515_(tag);
        return tag;
    }
}
