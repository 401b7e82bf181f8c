package net.minecraft.client;

import net.minecraft.client.particle.ParticleEngine;

/** Stand-in for the game's client. */
public class Minecraft {
    /**
     * Created at class load; the game sets its instance on client start.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public static Minecraft getInstance() { return INSTANCE; }
}
