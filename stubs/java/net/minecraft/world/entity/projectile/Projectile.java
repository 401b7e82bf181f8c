package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Projectile. */
public abstract class Projectile extends Entity {
    protected Entity owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    /**
     * Plain field; game resolves stored UUID.
     */
    public Entity getOwner() { return owner; }
}
