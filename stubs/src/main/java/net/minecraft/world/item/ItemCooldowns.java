// Stand-in for the host's net.minecraft.world.item.ItemCooldowns, written for this mod's calls.
package net.minecraft.world.item;

public class ItemCooldowns {
    public void m_41524_(Item item, int ticks) { }
}
