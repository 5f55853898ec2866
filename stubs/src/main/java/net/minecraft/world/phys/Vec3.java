// Stand-in for the host's net.minecraft.world.phys.Vec3, written for this mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
    protected Vec3() { }
    public Vec3(double x, double y, double z) { }
    public static final Vec3 f_82478_ = null;
    public final double f_82479_ = 0d;
    public final double f_82480_ = 0d;
    public final double f_82481_ = 0d;
    public final double x = 0d;
    public final double z = 0d;
    public static Vec3 m_82498_(float xRot, float yRot) { return null; }
    public static Vec3 m_82512_(Vec3i pos) { return null; }
    public static Vec3 m_82539_(Vec3i pos) { return null; }
    public double lengthSqr() { return 0d; }
    public Vec3 m_82490_(double factor) { return null; }
    public double m_82526_(Vec3 other) { return 0d; }
    public Vec3 m_82541_() { return null; }
    public Vec3 m_82542_(double x, double y, double z) { return null; }
    public Vec3 m_82546_(Vec3 other) { return null; }
    public Vec3 m_82549_(Vec3 other) { return null; }
    public double m_82556_() { return 0d; }
    public double m_82557_(Vec3 other) { return 0d; }
    public Vec3 normalize() { return null; }
    public Vec3 scale(double factor) { return null; }
    public Vec3 subtract(Vec3 other) { return null; }
}
