/*
 * Replaces a kinetic bullet's tick-by-tick flight with one instant straight-line trace on its
 * first tick. It traces blocks up to a range and collects entities whose boxes the segment up to
 * the block crosses. The entities are sorted by distance. On the client they go to TracerRenderer
 * for a tracer; on the server the entity hits are applied in order, spending pierce, then the
 * block hit. The raycast$processed flag makes the next tick discard any bullet that the first tick
 * did not already remove. Explosive bullets (when skipped) and all bullets (when disabled) keep
 * TaCZ's normal tick.
 */
package dev.zeli.taczraycast.mixin;

import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.util.HitboxHelper;
import com.tacz.guns.util.TacHitResult;
import com.tacz.guns.util.block.BlockRayTrace;

import dev.zeli.taczraycast.RaycastHitEntry;
import dev.zeli.taczraycast.client.TracerRenderer;
import dev.zeli.taczraycast.config.RaycastConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityKineticBullet.class, remap = false)
public abstract class EntityKineticBulletMixin extends Projectile {

    @Shadow private int life;
    @Shadow private float speed;
    @Shadow private boolean explosion;
    @Shadow private int pierce;
    @Shadow private float gravity;
    @Shadow protected abstract void onHitEntity(TacHitResult hitResult, Vec3 startVec, Vec3 endVec);
    @Shadow protected abstract void onHitBlock(BlockHitResult blockHitResult, Vec3 startVec, Vec3 endVec);
    @Shadow private Vec3 startPos;

    @Unique
    private boolean raycast$processed = false;

    protected EntityKineticBulletMixin(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "onBulletTick", at = @At("HEAD"), cancellable = true)
    private void raycast$onBulletTick(CallbackInfo ci) {
        // The client path below cancels without discarding, so the bullet is removed here on its
        // next tick.
        if (raycast$processed) {
            discard();
            ci.cancel();
            return;
        }

        if (!RaycastConfig.ENABLED.get()) return;

        if (explosion && RaycastConfig.SKIP_EXPLOSIVE.get()) return;

        // The flag is set before any later return, so the trace and the damage multiplier happen
        // at most once per bullet.
        raycast$processed = true;

        // Apply configurable damage multiplier
        EntityKineticBullet self = (EntityKineticBullet) (Object) this;
        // This is applied once, so a multiplier of 1.5 turns 1.0 into 1.5 for every hit this
        // bullet deals.
        self.shotDamageMultiplier *= (float) RaycastConfig.DAMAGE_MULTIPLIER.get().doubleValue();

        Vec3 currentPos = this.position();

        // This keeps startPos non-null, falling back to where the trace begins.
        if (this.startPos == null) {
            this.startPos = currentPos;
        }

        Vec3 velocity = this.getDeltaMovement();
        // A near-zero velocity cannot be normalized into a direction; a squared length under 1e-7
        // means under about 3.2e-4 blocks per tick.
        if (velocity.lengthSqr() < 1.0E-7) {
            this.discard();
            ci.cancel();
            return;
        }

        Vec3 direction = velocity.normalize();

        int configRange = RaycastConfig.MAX_RAYCAST_DISTANCE.get();
        double maxRange;
        if (configRange > 0) {
            maxRange = configRange;
        } else {
            // Range is life times the per-tick movement length. For example, 100 × 5 gives 500
            // blocks, and 200 × 5 gives 1000, which is capped to 512. The path is straight along
            // the initial velocity.
            maxRange = this.life * velocity.length();
            maxRange = Math.min(maxRange, 512.0);
        }

        Vec3 endPos = currentPos.add(direction.scale(maxRange));

        // 1. Trace blocks to find max scan distance
        ClipContext clipContext = new ClipContext(currentPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
        // Solid block colliders stop the trace and fluids are ignored. On a hit, blockDist shrinks
        // to the hit distance and caps the entity scan.
        BlockHitResult blockHit = BlockRayTrace.rayTraceBlocks(this.level(), clipContext);

        double blockDist = maxRange;
        if (blockHit.getType() != HitResult.Type.MISS) {
            blockDist = currentPos.distanceTo(blockHit.getLocation());
            endPos = blockHit.getLocation();
        }

        // 2. AABB entity scan up to the block hit
        Vec3 scanEnd = currentPos.add(direction.scale(blockDist));
        // Scaling velocity by blockDist / |velocity| gives a stretch exactly blockDist long. The
        // 1-block inflate widens the candidate set, and the exact test is the clip below.
        AABB scanBox = this.getBoundingBox().expandTowards(velocity.scale(blockDist / velocity.length())).inflate(1.0);

        List<RaycastHitEntry> entityHits = new ArrayList<>();
        Entity owner = this.getOwner();
        // The bullet itself, spectators, dead entities and unpickable entities are never
        // candidates.
        List<Entity> entities = this.level().getEntities(this, scanBox, e -> !e.isSpectator() && e.isAlive() && e.isPickable());
        for (Entity entity : entities) {
            // The shooter and other projectiles are skipped.
            if (entity.equals(owner) || entity instanceof Projectile) continue;

            AABB entityBox = HitboxHelper.getFixedBoundingBox(entity, owner);
            // The clip gives the first point where the segment enters the box; a segment that
            // misses the box yields no hit.
            Optional<Vec3> hitOpt = entityBox.clip(currentPos, scanEnd);
            if (hitOpt.isPresent()) {
                Vec3 hitPos = hitOpt.get();
                double dist = currentPos.distanceTo(hitPos);

                // Check if headshot
                boolean headshot = raycast$isHeadshot(entity, hitPos);

                EntityKineticBullet.EntityResult entityResult = new EntityKineticBullet.EntityResult(entity, hitPos, headshot);
                TacHitResult tacHit = new TacHitResult(entityResult);
                entityHits.add(new RaycastHitEntry(tacHit, dist));
            }
        }

        // Entries are sorted nearest first, so both the tracer and the pierce loop below meet
        // entities in flight order.
        entityHits.sort(Comparator.comparingDouble(e -> e.distance()));

        // TracerRenderer.render returns false off the client. On the client it returns true
        // whether or not a tracer is drawn, so client bullets never apply hits.
        int piercesRemaining = this.pierce;

        // On the client, render the tracer and skip hit processing
        if (TracerRenderer.render(this, currentPos, direction, blockHit, entityHits, piercesRemaining, this.explosion)) {
            ci.cancel();
            return;
        }

        // 3. Process hits
        for (RaycastHitEntry entry : entityHits) {
            if (blockHit.getType() != HitResult.Type.MISS) {
                // This drops any entity whose entry point lies past the block, even if it fell
                // inside the scan.
                if (entry.distance() > blockDist) break;
            }

            TacHitResult hit = entry.hitResult();
            this.onHitEntity(hit, currentPos, hit.getLocation());

            // Pierce 3 stops at the third entity, as the tracer does; pierce 0 or 1 and explosive
            // bullets stop at the first.
            if (piercesRemaining <= 1 || this.explosion) {
                this.discard();
                ci.cancel();
                return;
            }
            piercesRemaining--;
        }

        // The block is reached only when the loop ran out without stopping, either because no
        // entity was hit or because pierce outlasted every entity.
        if (blockHit.getType() != HitResult.Type.MISS) {
            this.onHitBlock(blockHit, currentPos, blockHit.getLocation());
        }

        this.discard();
        ci.cancel();
    }

    @Unique
    private boolean raycast$isHeadshot(Entity entity, Vec3 hitPos) {
        // Non-living entities never score a headshot.
        if (!(entity instanceof LivingEntity)) return false;

        // The height is measured from the entity's feet. With an eye height of 1.62, a headshot
        // spans 1.37 to 1.87.
        double relY = hitPos.y - entity.getY();
        double eyeHeight = entity.getEyeHeight();

        // Head zone: within 0.25 blocks of eye level
        return relY >= eyeHeight - 0.25 && relY <= eyeHeight + 0.25;
    }
}
