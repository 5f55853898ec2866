// Stand-in for the host's net.minecraft.world.phys.Vec3, written for this mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_, x, z;

    public Vec3(double x, double y, double z) { f_82479_ = this.x = x; f_82480_ = y; f_82481_ = this.z = z; }
    public double x() { return x; }
    public double y() { return f_82480_; }
    public double z() { return z; }
    /**
     * This uses exact double sine and cosine. The game's Mth table lookups give float-precision
     * values, so results can differ in the last digits.
     */
    public static Vec3 m_82498_(float xRot, float yRot) {
        double yr = -yRot * (Math.PI / 180) - Math.PI, xr = -xRot * (Math.PI / 180);
        double h = -Math.cos(xr);
        return new Vec3(Math.sin(yr) * h, Math.sin(xr), Math.cos(yr) * h);
    }
    public static Vec3 m_82512_(Vec3i p) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5); }
    public static Vec3 m_82539_(Vec3i p) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5); }
    public double lengthSqr() { return x * x + f_82480_ * f_82480_ + z * z; }
    public Vec3 m_82490_(double factor) { return m_82542_(factor, factor, factor); }
    public double m_82526_(Vec3 o) { return x * o.x + f_82480_ * o.f_82480_ + z * o.z; }
    public Vec3 m_82541_() {
        double d = Math.sqrt(lengthSqr());
        return d < 1.0E-4 ? f_82478_ : new Vec3(x / d, f_82480_ / d, z / d);
    }
    public Vec3 m_82542_(double mx, double my, double mz) { return new Vec3(x * mx, f_82480_ * my, z * mz); }
    public Vec3 m_82546_(Vec3 o) { return new Vec3(x - o.x, f_82480_ - o.f_82480_, z - o.z); }
    public Vec3 m_82549_(Vec3 o) { return new Vec3(x + o.x, f_82480_ + o.f_82480_, z + o.z); }
    public double m_82556_() { return lengthSqr(); }
    public double m_82557_(Vec3 o) { return m_82546_(o).lengthSqr(); }
    public Vec3 normalize() { return m_82541_(); }
    public Vec3 scale(double factor) { return m_82490_(factor); }
    public Vec3 subtract(Vec3 other) { return m_82546_(other); }

    /**
     * This compares with ==, so 0.0 equals -0.0 and NaN never equals itself. The game uses
     * Double.compare, where both turn the other way.
     */
    @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.f_82480_ == f_82480_ && v.z == z; }
    @Override public int hashCode() { return java.util.Objects.hash(x, f_82480_, z); }
    @Override public String toString() { return "(" + x + ", " + f_82480_ + ", " + z + ")"; }
}
