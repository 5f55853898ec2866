// Stand-in for the host's net.minecraft.SharedConstants, written for this mod's calls.
package net.minecraft;

public class SharedConstants {
    public static WorldVersion m_183709_() { return null; }
}
