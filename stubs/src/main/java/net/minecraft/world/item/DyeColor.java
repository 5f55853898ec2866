// Stand-in for the host's net.minecraft.world.item.DyeColor, written for this mod's calls.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public static DyeColor m_41053_(int id) { return id < 0 || id >= values().length ? WHITE : values()[id]; }
    public int m_41060_() { return ordinal(); }
    public String m_41065_() { return name().toLowerCase(Locale.ROOT); }
}
