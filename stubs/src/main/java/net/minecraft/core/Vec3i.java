// Stand-in for the host's net.minecraft.core.Vec3i, written for this mod's calls.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public int compareTo(Vec3i o) { return 0; }
    public int getX() { return 0; }
    public int getY() { return 0; }
    public int getZ() { return 0; }
    public double m_123331_(Vec3i other) { return 0d; }
    public int m_123341_() { return 0; }
    public int m_123342_() { return 0; }
    public int m_123343_() { return 0; }
}
