package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's Entity; joins its level when made. */
public abstract class Entity {
    public final EntityType<?> type;
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    protected Vec3 deltaMovement = position;
    private boolean removed;

    protected Entity(EntityType<? extends Entity> type, Level level) {
        this.type = type;
        this.level = level;
        // The game adds an entity to a level only when it is spawned, not on construction.
        level.entities.add(this);
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public double getY() { return position.y; }
    public Vec3 getDeltaMovement() { return deltaMovement; }

    public AABB getBoundingBox() {
        double w = type.width() / 2;
        return new AABB(position.x - w, position.y, position.z - w, position.x + w, position.y + type.height(), position.z + w);
    }

    public float getEyeHeight() { return type.eyeHeight(); }
    public boolean isSpectator() { return false; }
    public boolean isAlive() { return !removed; }
    /**
     * The game's Entity returns false by default.
     */
    public boolean isPickable() { return true; }
    public void discard() { removed = true; }
}
