// Stand-in for the host's net.minecraft.world.level.block.state.properties.BlockStateProperties, written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ = null;
}
