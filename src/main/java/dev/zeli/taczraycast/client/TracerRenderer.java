package dev.zeli.taczraycast.client;

import dev.zeli.taczraycast.RaycastHitEntry;
import dev.zeli.taczraycast.config.RaycastConfig;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class TracerRenderer {

    /**
     * Returns true on the client whether or not a tracer is drawn, so the caller skips hit
     * processing there. Returns false on the server or with no level.
     */
    public static boolean render(Entity entity, Vec3 origin, Vec3 direction, BlockHitResult blockHit,
                                 List<RaycastHitEntry> entityHits, int pierceRemaining, boolean isExplosive) {
        Level level = entity.level();
        if (level == null || !level.isClientSide()) {
            return false;
        }
        if (!RaycastConfig.ENABLE_TRACERS.get()) {
            return true; // client side: skip hit processing, tracers disabled
        }
        // Math.random() is below 1.0, so a chance of 1.0 never skips. A chance of 0.0 skips unless
        // the roll is exactly zero.
        if (Math.random() > RaycastConfig.TRACER_CHANCE.get()) {
            return true; // client side: skip hit processing, tracer not rolled
        }
        doRender(origin, direction, blockHit, entityHits, pierceRemaining, isExplosive);
        return true;
    }

    private static void doRender(Vec3 origin, Vec3 direction, BlockHitResult blockHit,
                                 List<RaycastHitEntry> entityHits, int pierceRemaining, boolean isExplosive) {
        double renderDistance = 512.0;

        double blockDist = 512.0;
        if (blockHit != null) { // a miss lies at the end of the cast's range
            blockDist = origin.distanceTo(blockHit.getLocation());
            renderDistance = blockDist;
        }

        // With pierce 3 and three entities ahead, the first two are passed and the tracer ends at
        // the third. Explosive bullets end at the first entity.
        int piercesLeft = pierceRemaining;
        if (entityHits != null) {
            for (RaycastHitEntry entry : entityHits) {
                // Entries arrive sorted by distance, so the first one past the block ends the
                // loop. A miss stands at the range.
                if (entry.distance() > blockDist) break;

                if (piercesLeft > 1 && !isExplosive) {
                    piercesLeft--;
                } else {
                    renderDistance = entry.distance();
                    break;
                }
            }
        }

        TracerRendererClient.doRender(origin, direction, renderDistance);
    }
}
