// Stand-in for the host's net.minecraft.world.level.block.CropBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    public CropBlock(BlockBehaviour.Properties properties) { super(properties); }
    public BlockState m_52289_(int age) { return null; }
    public boolean m_52307_(BlockState state) { return false; }
}
