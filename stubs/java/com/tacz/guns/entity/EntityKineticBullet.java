package com.tacz.guns.entity;

import com.tacz.guns.util.TacHitResult;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/** Stand-in for the gun mod's kinetic bullet; records what it hits. */
public class EntityKineticBullet extends Projectile {
    private int life;
    private float speed;
    private boolean explosion;
    private int pierce;
    private float gravity = 0.05f;
    private Vec3 startPos;
    public float shotDamageMultiplier = 1;
    public final List<TacHitResult> entityHits = new ArrayList<>();
    public BlockHitResult blockHit;

    public EntityKineticBullet(Level level, Entity shooter, Vec3 velocity, int life, int pierce, boolean explosion) {
        super(new EntityType<>("bullet", 0.1f, 0.1f, 0), level);
        owner = shooter;
        setPos(shooter.position().add(new Vec3(0, shooter.getEyeHeight(), 0)));
        deltaMovement = velocity;
        this.life = life;
        this.pierce = pierce;
        this.explosion = explosion;
    }

    public void tick() { onBulletTick(); }

    /**
     * Only moves, falls and ages here; the gun mod's tick also traces and reports hits.
     */
    private void onBulletTick() {
        setPos(position().add(deltaMovement));
        deltaMovement = deltaMovement.add(new Vec3(0, -gravity, 0));
        if (--life <= 0) discard();
    }

    /**
     * Only records the hit; the gun mod's bullet applies damage here.
     */
    protected void onHitEntity(TacHitResult hitResult, Vec3 startVec, Vec3 endVec) { entityHits.add(hitResult); }
    protected void onHitBlock(BlockHitResult blockHitResult, Vec3 startVec, Vec3 endVec) { blockHit = blockHitResult; }

    public record EntityResult(Entity entity, Vec3 hitVec, boolean headshot) {}
}
