// Stand-in for the host's net.minecraft.world.item.SwordItem, written for this mod's calls.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    /**
     * A null mineable makes no block correct; the game's sword counts cobweb.
     */
    public SwordItem(Tier tier, Item.Properties properties) { super(tier, null, properties); }
}
