package net.minecraft.world.entity;

/** Stand-in for the game's EntityType. */
public record EntityType<T extends Entity>(String name, float width, float height, float eyeHeight) {
}
