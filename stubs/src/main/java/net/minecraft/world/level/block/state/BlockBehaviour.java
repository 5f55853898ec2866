// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour, written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    public BlockBehaviour(Properties properties) { this.f_60439_ = properties; }
    protected boolean fullCube() { return f_60439_.hasCollision; }

    public static abstract class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        private Properties props() { return f_61112_.f_60439_; }
        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return getDestroySpeed(level, pos); }
        /**
         * Only Blocks.AIR counts as air here, but in the game cave air and void air are air too.
         */
        public boolean isAir() { return f_61112_ == Blocks.AIR; }
        public boolean m_60795_() { return isAir(); }
        public boolean m_155947_() { return f_61112_ instanceof BaseEntityBlock; }
        public boolean m_204336_(TagKey<Block> tag) { return Block.isInTag(f_61112_, tag.location().toString()); }
        public boolean m_60713_(Block block) { return f_61112_ == block; }
        public Block m_60734_() { return f_61112_; }
        public boolean requiresCorrectToolForDrops() { return props().requiresTool; }
        // A block with collision is a full cube in the stand-in unless it says otherwise (farmland).
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return f_61112_.fullCube(); }
        /**
         * Every collidable block gets the full cube here, whatever its real shape. The game
         * returns each block's own collision shape, such as the lower half for a slab or the lower
         * fifteen sixteenths for farmland.
         */
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return props().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
        public FluidState m_60819_() { return FluidState.EMPTY; }
    }

    public static class Properties {
        float destroyTime, explosionResistance;
        boolean requiresTool, hasCollision = true;

        public static Properties of() { return new Properties(); }

        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), o = block.f_60439_;
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            p.requiresTool = o.requiresTool;
            p.hasCollision = o.hasCollision;
            return p;
        }

        public BlockBehaviour.Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }
        public BlockBehaviour.Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public BlockBehaviour.Properties m_60999_() { requiresTool = true; return this; }
        public BlockBehaviour.Properties m_60910_() { hasCollision = false; return this; }
    }
}
