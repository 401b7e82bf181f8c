package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's ParticleEngine. */
public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    /**
     * Ignores options and velocity; the game's engine may return null.
     */
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        Particle particle = new Particle(new Vec3(x, y, z));
        particles.add(particle);
        return particle;
    }
}
