// Stand-in for the host's net.minecraft.world.item.PickaxeItem, written for this mod's calls.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(Tier tier, Item.Properties properties) { super(tier, "pickaxe", properties); }
}
