// Stand-in for the host's net.minecraft.world.item.TieredItem, written for this mod's calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public Tier m_43314_() { return null; }
}
