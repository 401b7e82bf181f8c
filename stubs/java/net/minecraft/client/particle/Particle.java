package net.minecraft.client.particle;

import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's Particle. */
public class Particle {
    /**
     * Game's particle keeps coordinates protected.
     */
    public final Vec3 position;
    int lifetime;
    public Particle(Vec3 position) { this.position = position; }
    public void setLifetime(int lifetime) { this.lifetime = lifetime; }
}
