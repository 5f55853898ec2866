// Stand-in for the host's net.minecraft.world.item.BlockItem, written for this mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

// Places its block: the world places it through Block's hooks (getBlock() says which block).
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.putIfAbsent(block, this);
    }

    public Block getBlock() { return block; }

    // Named after the block, unless registered under its own name (seeds, carrot, potato).
    @Override
    public String getDescriptionId() {
        var id = ForgeRegistries.ITEMS.getKey(this);
        var blockId = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && !id.toString().equals(String.valueOf(blockId)) ? super.getDescriptionId() : descriptionId("block", blockId);
    }
}
