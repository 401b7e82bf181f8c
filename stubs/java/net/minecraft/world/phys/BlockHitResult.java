package net.minecraft.world.phys;

/** Stand-in for the game's BlockHitResult. */
public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location, Type type) { super(location, type); }
}
