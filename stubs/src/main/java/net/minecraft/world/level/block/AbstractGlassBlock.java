// Stand-in for the host's net.minecraft.world.level.block.AbstractGlassBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class AbstractGlassBlock extends Block {
    public AbstractGlassBlock(BlockBehaviour.Properties properties) { super(properties); }
}
