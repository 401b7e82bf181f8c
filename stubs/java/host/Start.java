package host;

import com.tacz.guns.entity.EntityKineticBullet;
import dev.zeli.taczraycast.TaczRaycast;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.fml.ModContainer;

/** The host's part: loads the mod, fires kinetic bullets in a server and a client level, prints the outcome. */
public class Start {
    public static void main(String[] args) {
        new TaczRaycast(new ModContainer(Path.of("run/serverconfig")));
        report("pierce 1", fire(scene(false), 5, 200, 1, false));
        report("pierce 3", fire(scene(false), 5, 200, 3, false));
        report("client", fire(scene(true), 5, 200, 1, false));
        List<Particle> particles = Minecraft.getInstance().particleEngine.particles;
        System.out.println("client: " + particles.size() + " tracer particles" + (particles.isEmpty() ? "" : ", last at " + particles.get(particles.size() - 1).position));
    }

    static void report(String side, EntityKineticBullet bullet) {
        bullet.entityHits.forEach(h -> System.out.println(side + ": hit " + h.entity.type.name() + " at " + h.getLocation() + (h.headshot ? ", headshot" : "")));
        System.out.println(side + ": " + bullet.entityHits.size() + " entities hit, block hit " + (bullet.blockHit == null ? "none" : bullet.blockHit.getLocation())
                + ", bullet gone " + !bullet.isAlive() + ", shotDamageMultiplier " + bullet.shotDamageMultiplier);
    }

    /** Along x: a shooter, a zombie with its head on the line of fire, a crate, a skeleton, a wall. */
    public static Level scene(boolean client) {
        Level level = new Level(client);
        new LivingEntity(new EntityType<>("player", 0.6f, 1.8f, 1.62f), level);
        new LivingEntity(new EntityType<>("zombie", 0.6f, 1.95f, 1.74f), level).setPos(new Vec3(5, 0, 0));
        new Entity(new EntityType<>("crate", 1, 2, 1.6f), level) {}.setPos(new Vec3(8, 0, 0));
        new LivingEntity(new EntityType<>("skeleton", 0.6f, 1.99f, 1.74f), level).setPos(new Vec3(12, 0, 0));
        level.blocks.add(new AABB(16, 0, -0.5, 17, 3, 0.5));
        return level;
    }

    public static EntityKineticBullet fire(Level level, double speed, int life, int pierce, boolean explosion) {
        EntityKineticBullet bullet = new EntityKineticBullet(level, level.entities.get(0), new Vec3(speed, 0, 0), life, pierce, explosion);
        bullet.tick();
        return bullet;
    }
}
