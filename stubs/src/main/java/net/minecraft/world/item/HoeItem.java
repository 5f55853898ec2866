// Stand-in for the host's net.minecraft.world.item.HoeItem, written for this mod's calls.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    public HoeItem(Tier tier, Item.Properties properties) { super(tier, "hoe", properties); }
}
