// Stand-in for the host's net.minecraft.world.item.BlockItem, written for this mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    protected BlockItem() { }
    public BlockItem(Block block, Item.Properties properties) { }
}
