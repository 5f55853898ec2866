// Stand-in for the host's net.minecraft.world.level.block.DropExperienceBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    private final IntProvider xpRange;

    public DropExperienceBlock(BlockBehaviour.Properties properties, IntProvider xpRange) { super(properties); this.xpRange = xpRange; }
    /** Host-facing: getExpDrop(), the experience a break with the right tool gives (no silk touch here). */
    public int getExpDrop(RandomSource random) { return xpRange.m_214085_(random); }
}
