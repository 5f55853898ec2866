// Stand-in for the host's net.minecraft.world.level.block.DropExperienceBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(BlockBehaviour.Properties properties, IntProvider xpRange) { super(properties); }
}
