// Stand-in for the host's net.minecraft.world.item.AxeItem, written for this mod's calls.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public AxeItem(Tier tier, Item.Properties properties) { super(tier, "axe", properties); }
}
