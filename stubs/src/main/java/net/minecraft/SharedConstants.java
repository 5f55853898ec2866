// Stand-in for the host's net.minecraft.SharedConstants, written for this mod's calls.
package net.minecraft;

public class SharedConstants {
    private static final WorldVersion CURRENT = () -> true; // 1.20.1 is a release

    public static WorldVersion m_183709_() { return CURRENT; }
}
