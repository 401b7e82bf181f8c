package net.minecraft.world.phys;

/** Stand-in for the game's HitResult. */
public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 location;
    private final Type type;
    protected HitResult(Vec3 location, Type type) { this.location = location; this.type = type; }
    public Vec3 getLocation() { return location; }
    /**
     * Game's HitResult leaves this abstract.
     */
    public Type getType() { return type; }
}
