// Stand-in for the host's net.minecraft.world.level.block.CropBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_52289_(0));
    }

    protected IntegerProperty m_7959_() { return BlockStateProperties.f_61409_; }
    /**
     * This is read from the age property, while the game's CropBlock returns a fixed 7.
     */
    public int m_7419_() { return m_7959_().max(); }
    public BlockState m_52289_(int age) { return m_49966_().m_61124_(m_7959_(), age); }
    public boolean m_52307_(BlockState state) { return state.m_61143_(m_7959_()) >= m_7419_(); }

    // Unripe: its seed. Ripe: the crop item (drop) plus 1-3 seeds, or 1-4 of the seed when the seed is the crop.
    @Override
    void vanillaDrops(BlockState state, List<ItemStack> drops) {
        if (!m_52307_(state)) drops.add(new ItemStack(this));
        else if (drop != null) { drops.add(stack(drop, 1)); drops.add(new ItemStack(m_5456_(), random(1, 3))); }
        else drops.add(new ItemStack(m_5456_(), random(1, 4)));
    }
}
