// Stand-in for the host's net.minecraft.world.level.block.TrapDoorBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(BlockBehaviour.Properties properties) { super(properties); }
}
