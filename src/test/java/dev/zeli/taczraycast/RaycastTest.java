/*
 * Drives the raycast mod through the stub world and checks a text summary of each shot. Each test
 * calls load first, which writes a server config into a fresh temporary folder and builds the mod
 * against it. The test then fires along +x from the shooter's eye at y 1.62. Tracer output reads
 * the client's one shared particle list.
 */
package dev.zeli.taczraycast;

import static host.Start.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.entity.EntityKineticBullet;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaycastTest {
    @TempDir Path dir;
    /**
     * Shared by every test through the client singleton, so it keeps particles from earlier shots
     * until cleared.
     */
    final List<Particle> particles = Minecraft.getInstance().particleEngine.particles;

    /**
     * Null leaves the file absent so defaults get written; an empty string writes only the header,
     * so every key takes its default. Returns the file as it stands after the mod is built.
     */
    String load(String settings) throws Exception {
        Path file = dir.resolve("tacz-raycast-server.toml");
        if (settings != null) Files.writeString(file, "[general]\n" + settings);
        new TaczRaycast(new ModContainer(dir));
        return Files.readString(file);
    }

    static String shoot(Level level, double speed, int life, int pierce, boolean explosion) {
        EntityKineticBullet bullet = fire(level, speed, life, pierce, explosion);
        String out = "";
        for (var hit : bullet.entityHits) out += hit.entity.type.name() + (hit.headshot ? "! " : " ");
        if (bullet.blockHit != null) out += "block@" + bullet.blockHit.getLocation().x + " ";
        // At 5.0 means normal flight: one tick at speed 5 from x 0.
        return out + (bullet.isAlive() ? "at " + bullet.position().x : "gone") + " x" + bullet.shotDamageMultiplier;
    }

    String tracer(Level level, int pierce, boolean explosion) {
        particles.clear();
        // Last particle x to one decimal; 4.7 is the zombie's near face, 5 − 0.3.
        return shoot(level, 5, 200, pierce, explosion) + " " + (particles.isEmpty() ? "none" : particles.size() + "@" + Math.round(particles.get(particles.size() - 1).position.x * 10) / 10.0);
    }

    @Test void loadWritesDefaultsWithComments() throws Exception {
        String file = load(null);
        for (String line : List.of("#TaCZ Raycast Configuration\n[general]", "enabled = true", "maxRaycastDistance = 0", "skipExplosive = true",
                "enableTracers = true", "tracerChance = 1.0", "#Damage multiplier", "damageMultiplier = 1.0")) assertTrue(file.contains(line), line);
    }

    @Test void configuredValuesAreUsedAndBadOnesFallBack() throws Exception {
        // tracerChance 5 is out of range and written back as 1.0, and the 10-block limit leaves
        // the skeleton at 12 unreached.
        assertTrue(load("damageMultiplier = 2\nmaxRaycastDistance = 10\ntracerChance = 5").contains("tracerChance = 1.0"));
        assertEquals("zombie! crate gone x2.0", shoot(scene(false), 5, 200, 3, false));
    }

    @Test void serverCastHitsNearestFirstAndPierceDecidesTheBlock() throws Exception {
        load("");
        // Pierce 3 is spent on the skeleton, so the wall at 16 goes unreported.
        assertEquals("zombie! crate skeleton! gone x1.0", shoot(scene(false), 5, 200, 3, false));
        assertEquals("zombie! gone x1.0", shoot(scene(false), 5, 200, 1, false));
        Level level = scene(false);
        // A wall at x 6, between zombie and crate, ends the cast while pierce remains.
        level.blocks.add(new AABB(6, 0, -1, 7, 3, 1));
        assertEquals("zombie! block@6.0 gone x1.0", shoot(level, 5, 200, 3, false));
    }

    @Test void normalFlightWhenDisabledOrExplosive() throws Exception {
        load("enabled = false");
        assertEquals("at 5.0 x1.0", shoot(scene(false), 5, 200, 3, false));
        load("");
        assertEquals("at 5.0 x1.0", shoot(scene(false), 5, 200, 3, true));
        load("skipExplosive = false");
        assertEquals("zombie! gone x1.0", shoot(scene(false), 5, 200, 3, true));
    }

    @Test void clientDrawsTracerOnlyAndRemovesBulletNextTick() throws Exception {
        load("damageMultiplier = 2");
        Level level = scene(true);
        // The client cast records no hits and leaves the bullet at x 0, but still sets the
        // multiplier.
        assertEquals("at 0.0 x2.0 9@4.7", tracer(level, 1, false));
        // Index 4 is the bullet, made after player, zombie, crate and skeleton.
        EntityKineticBullet bullet = (EntityKineticBullet) level.entities.get(4);
        bullet.tick();
        assertTrue(!bullet.isAlive() && bullet.shotDamageMultiplier == 2 && particles.size() == 9);
    }

    @Test void shooterAndProjectilesNeverHitAndTheHeadshotBand() throws Exception {
        load("");
        Level level = scene(false);
        // The zombie's eye drops to 1.44, 0.18 under the line, and still counts as a headshot; the
        // skeleton's rises to 1.88, 0.26 over, and does not.
        level.entities.get(1).setPos(new Vec3(5, -0.3, 0));
        level.entities.get(3).setPos(new Vec3(12, 0.14, 0));
        // With skipExplosive at its default, this slow explosive bullet flies normally and stays
        // in the level as entity 4.
        shoot(level, 0.5, 200, 0, true);
        level.entities.get(4).setPos(new Vec3(3, 1.6, 0));
        assertEquals("zombie! crate skeleton gone x1.0", shoot(level, 5, 200, 3, false));
    }

    @Test void rangeIsLifeTimesSpeedCappedAt512() throws Exception {
        load("");
        // Range 2 × 5 = 10 falls short of the skeleton's face at 11.7.
        assertEquals("zombie! crate gone x1.0", shoot(scene(false), 5, 2, 3, false));
        assertEquals("gone x1.0", shoot(scene(false), 3e-4, 100000, 3, false));
        Level level = scene(false);
        level.blocks.clear();
        level.entities.get(1).setPos(new Vec3(512, 0, 0));
        level.entities.get(3).setPos(new Vec3(513, 0, 0));
        // The zombie's face at 511.7 is within the 512 cap, the skeleton's at 512.7 is not.
        assertEquals("crate zombie! gone x1.0", shoot(level, 5, 200, 9, false));
    }

    @Test void tracerEndsAtPierceCutExplosiveCutOrBlock() throws Exception {
        load("skipExplosive = false");
        // Tracers end at the skeleton's face for pierce 3, the zombie's for an explosive, and the
        // wall for pierce 9.
        assertEquals("at 0.0 x1.0 23@11.7", tracer(scene(true), 3, false));
        assertEquals("at 0.0 x1.0 9@4.7", tracer(scene(true), 3, true));
        assertEquals("at 0.0 x1.0 32@16.0", tracer(scene(true), 9, false));
        load("enableTracers = false");
        assertEquals("at 0.0 x1.0 none", tracer(scene(true), 9, false));
    }
}
