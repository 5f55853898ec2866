// Stand-in for the host's net.minecraft.world.item.DyeColor, written for this mod's calls.
package net.minecraft.world.item;

public enum DyeColor {
    BLACK;
    public static DyeColor m_41053_(int id) { return null; }
    public int m_41060_() { return 0; }
    public String m_41065_() { return null; }
}
