// Stand-in for Minecraft's Vec3 (not the game's code): an immutable double vector.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0), f_82478_ = ZERO;
    public final double x, y, z, f_82479_, f_82480_, f_82481_;
    public Vec3(double x, double y, double z) { this.x = f_82479_ = x; this.y = f_82480_ = y; this.z = f_82481_ = z; }
    public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
    public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public Vec3 normalize() { double l = length(); return l < 1.0E-5 ? ZERO : scale(1 / l); }
    public double distanceToSqr(Vec3 o) { double dx = x - o.x, dy = y - o.y, dz = z - o.z; return dx * dx + dy * dy + dz * dz; }
    public static Vec3 m_82512_(BlockPos p) { return atCenterOf(p); }
    public Vec3 m_82520_(double dx, double dy, double dz) { return add(dx, dy, dz); }
    public Vec3 m_82546_(Vec3 o) { return subtract(o); }
    /**
     * Prints two decimals here, while Minecraft prints each component in full.
     */
    @Override public String toString() { return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z); }
}
