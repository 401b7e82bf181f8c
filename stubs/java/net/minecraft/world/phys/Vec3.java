package net.minecraft.world.phys;

/** Stand-in for the game's Vec3. */
public class Vec3 {
    public final double x, y, z;
    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 add(Vec3 v) { return new Vec3(x + v.x, y + v.y, z + v.z); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSqr()); }
    /**
     * A zero vector gives NaN here; the game's returns zero for tiny lengths.
     */
    public Vec3 normalize() { return scale(1 / length()); }
    public double distanceTo(Vec3 v) { return add(v.scale(-1)).length(); }
    @Override public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}
