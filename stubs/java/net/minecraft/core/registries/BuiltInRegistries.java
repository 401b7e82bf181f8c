package net.minecraft.core.registries;

import java.util.Map;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's registries. */
public class BuiltInRegistries {
    /**
     * Only end_rod here, unlike the game's full registry.
     */
    public static final Map<ResourceLocation, ParticleOptions> PARTICLE_TYPE =
            Map.of(ResourceLocation.fromNamespaceAndPath("minecraft", "end_rod"), new ParticleOptions() {});
}
