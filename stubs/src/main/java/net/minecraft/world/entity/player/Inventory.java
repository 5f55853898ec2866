// Stand-in for the host's net.minecraft.world.entity.player.Inventory, written for this mod's calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public boolean m_36054_(ItemStack stack) { return false; }
    public int m_6643_() { return 0; }
    public void m_6836_(int slot, ItemStack stack) { }
    public ItemStack m_8020_(int slot) { return null; }
}
