package net.minecraft.world.phys;

import java.util.Optional;

/** Stand-in for the game's AABB. */
public class AABB {
    final double[] min, max;

    /**
     * Corners are kept as given, while the game's constructor sorts each axis.
     */
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {x1, y1, z1};
        max = new double[] {x2, y2, z2};
    }

    public AABB expandTowards(Vec3 v) {
        return new AABB(min[0] + Math.min(v.x, 0), min[1] + Math.min(v.y, 0), min[2] + Math.min(v.z, 0),
                max[0] + Math.max(v.x, 0), max[1] + Math.max(v.y, 0), max[2] + Math.max(v.z, 0));
    }

    public AABB inflate(double d) { return new AABB(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d); }

    public boolean intersects(AABB o) {
        for (int i = 0; i < 3; i++) if (min[i] >= o.max[i] || max[i] <= o.min[i]) return false;
        return true;
    }

    public Optional<Vec3> clip(Vec3 a, Vec3 b) {
        double[] o = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (o[i] < min[i] || o[i] > max[i]) return Optional.empty();
                continue;
            }
            double u = (min[i] - o[i]) / d[i], v = (max[i] - o[i]) / d[i];
            t0 = Math.max(t0, Math.min(u, v));
            t1 = Math.min(t1, Math.max(u, v));
        }
        // A start inside gives the start point; the game's clip gives empty.
        return t0 <= t1 ? Optional.of(a.add(new Vec3(d[0], d[1], d[2]).scale(t0))) : Optional.empty();
    }
}
