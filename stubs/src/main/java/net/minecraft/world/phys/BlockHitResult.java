// Stand-in for the host's net.minecraft.world.phys.BlockHitResult, written for this mod's calls.
package net.minecraft.world.phys;

// The mod only passes it along (Block.m_6227_), so it holds nothing.
public class BlockHitResult {
}
