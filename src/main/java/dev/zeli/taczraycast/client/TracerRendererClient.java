/*
 * Draws a bullet tracer as a row of short-lived end rod particles running from origin along
 * direction out to renderDistance, plus one closing particle placed exactly at that distance.
 */
package dev.zeli.taczraycast.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class TracerRendererClient {

    public static void doRender(Vec3 origin, Vec3 direction, double renderDistance) {
        // The particle type is looked up by registry id and cast to ParticleOptions; if the lookup
        // yields null, no tracer is drawn.
        ParticleOptions particleType = (ParticleOptions) BuiltInRegistries.PARTICLE_TYPE
                .get(ResourceLocation.fromNamespaceAndPath("minecraft", "end_rod"));
        if (particleType == null) return;

        ParticleEngine particleEngine = Minecraft.getInstance().particleEngine;

        double step = 0.5;
        // The mixin passes the normalized velocity as direction, so d counts blocks. Particles sit
        // every 0.5 blocks from 1.0 on, so renderDistance 3 gives 1.0, 1.5, 2.0, 2.5 and 3.0, five
        // in all, and a distance under 1 gives none here.
        for (double d = 1.0; d <= renderDistance; d += step) {
            double x = origin.x + direction.x * d;
            double y = origin.y + direction.y * d;
            double z = origin.z + direction.z * d;
            Particle particle = particleEngine.createParticle(particleType, x, y, z, 0.0, 0.0, 0.0);
            if (particle != null) {
                // A three-tick lifetime keeps the trail brief; a null particle is simply left
                // alone.
                particle.setLifetime(3);
            }
        }

        // The loop only lands on the 0.5 grid, so a distance such as 3.2 would otherwise end the
        // trail at 3.0; this particle marks the true end point.
        double finalX = origin.x + direction.x * renderDistance;
        double finalY = origin.y + direction.y * renderDistance;
        double finalZ = origin.z + direction.z * renderDistance;
        Particle endParticle = particleEngine.createParticle(particleType, finalX, finalY, finalZ, 0.0, 0.0, 0.0);
        if (endParticle != null) {
            endParticle.setLifetime(2);
        }
    }
}
