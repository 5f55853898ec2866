// Stand-in for the host's net.minecraft.world.level.block.state.BlockState, written for this mod's calls.
package net.minecraft.world.level.block.state;

public class BlockState extends BlockBehaviour.BlockStateBase {
}
