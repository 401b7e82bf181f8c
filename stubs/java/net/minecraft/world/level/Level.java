package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/** Stand-in for the game's Level. */
public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<AABB> blocks = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        // Scans every entity; the game queries nearby sections instead.
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && predicate.test(e)).toList();
    }
}
