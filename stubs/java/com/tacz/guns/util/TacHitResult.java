package com.tacz.guns.util;

import com.tacz.guns.entity.EntityKineticBullet.EntityResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

/** Stand-in for the gun mod's TacHitResult. */
public class TacHitResult extends HitResult {
    public final Entity entity;
    public final boolean headshot;

    public TacHitResult(EntityResult result) {
        super(result.hitVec(), Type.ENTITY);
        entity = result.entity();
        headshot = result.headshot();
    }
}
