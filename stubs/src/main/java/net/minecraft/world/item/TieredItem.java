// Stand-in for the host's net.minecraft.world.item.TieredItem, written for this mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Collapses DiggerItem: a tool of a tier that mines the blocks of its mineable tag.
public class TieredItem extends Item {
    private final Tier tier;
    private final String mineable;

    public TieredItem(Tier tier, String mineable, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
        this.mineable = mineable;
    }

    public Tier m_43314_() { return tier; }

    @Override
    public boolean m_8096_(BlockState state) {
        if (mineable == null || !Block.isInTag(state.m_60734_(), "minecraft:mineable/" + mineable)) return false;
        int level = tier.m_6604_();
        return !(level < 3 && Block.isInTag(state.m_60734_(), "minecraft:needs_diamond_tool")
                || level < 2 && Block.isInTag(state.m_60734_(), "minecraft:needs_iron_tool")
                || level < 1 && Block.isInTag(state.m_60734_(), "minecraft:needs_stone_tool"));
    }
}
