// Stand-in for the host's net.minecraft.world.item.DyeItem, written for this mod's calls.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public static DyeItem m_41082_(DyeColor color) { return null; }
}
