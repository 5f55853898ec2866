// Stand-in for the host's net.minecraft.world.SimpleContainer, written for this mod's calls.
package net.minecraft.world;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    protected SimpleContainer() { }
    public SimpleContainer(int size) { }
    public void m_6596_() { }
    public int m_6643_() { return 0; }
    public void m_6836_(int slot, ItemStack stack) { }
    public void m_7797_(ListTag tag) { }
    public ListTag m_7927_() { return null; }
    public ItemStack m_8020_(int slot) { return null; }
}
