/*
 * Builds the server config spec under a "general" section. The bullet mixin and the tracer code
 * read the static value handles again on every shot, so changes apply to later bullets.
 */
package dev.zeli.taczraycast.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class RaycastConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.IntValue MAX_RAYCAST_DISTANCE;
    public static final ModConfigSpec.BooleanValue SKIP_EXPLOSIVE;
    public static final ModConfigSpec.BooleanValue ENABLE_TRACERS;
    public static final ModConfigSpec.DoubleValue TRACER_CHANCE;
    public static final ModConfigSpec.DoubleValue DAMAGE_MULTIPLIER;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("TaCZ Raycast Configuration").push("general");

        ENABLED = builder
                .comment("Enable instant raycast bullets. Set to false to use normal TaCZ projectile bullets.")
                .define("enabled", true);

        // A value of 0 makes the mixin derive range as life times per-tick speed, capped at 512.
        // Values from 1 to 1024 are used as given, without that cap.
        MAX_RAYCAST_DISTANCE = builder
                .comment("Maximum raycast distance in blocks. 0 = use bullet's natural max range (lifeSecond * speed).")
                .defineInRange("maxRaycastDistance", 0, 0, 1024);

        // This setting is only consulted while "enabled" is true; explosive bullets it passes over
        // keep TaCZ's own tick.
        SKIP_EXPLOSIVE = builder
                .comment("If true, explosive projectiles (rockets, grenades) keep normal projectile behavior.")
                .define("skipExplosive", true);

        ENABLE_TRACERS = builder
                .comment("Enable glowing tracer lines for raycast bullets.")
                .define("enableTracers", true);

        // TracerRenderer skips the tracer when Math.random() exceeds this value. At 1.0 it never
        // skips. At 0.0 it draws only if the draw is exactly 0.
        TRACER_CHANCE = builder
                .comment("Chance (0.0 to 1.0) that a tracer will spawn when shooting. 1.0 = every shot, 0.5 = 50% chance.")
                .defineInRange("tracerChance", 1.0, 0.0, 1.0);

        // The mixin multiplies this once into each raycast bullet's shotDamageMultiplier. For
        // example, 2.0 turns a multiplier of 1.0 into 2.0, and 0 zeroes it.
        DAMAGE_MULTIPLIER = builder
                .comment("Damage multiplier for raycast bullets. Default 1.0 preserves the gun pack's configured damage.")
                .defineInRange("damageMultiplier", 1.0, 0.0, 100.0);

        builder.pop();
        // SPEC must be built only after every value is defined and the section is popped, because
        // TaczRaycast registers it.
        SPEC = builder.build();
    }
}
