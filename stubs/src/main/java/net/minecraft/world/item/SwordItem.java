// Stand-in for the host's net.minecraft.world.item.SwordItem, written for this mod's calls.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
}
