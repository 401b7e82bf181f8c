package com.tacz.guns.util.block;

import java.util.Comparator;
import java.util.Optional;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/** Stand-in for the gun mod's BlockRayTrace. */
public class BlockRayTrace {
    /**
     * Checks only the level's boxes, ignoring the context's modes.
     */
    public static BlockHitResult rayTraceBlocks(Level level, ClipContext context) {
        return level.blocks.stream().map(b -> b.clip(context.from(), context.to())).flatMap(Optional::stream)
                .min(Comparator.comparingDouble(v -> v.distanceTo(context.from()))).map(v -> new BlockHitResult(v, HitResult.Type.BLOCK))
                .orElseGet(() -> new BlockHitResult(context.to(), HitResult.Type.MISS));
    }
}
