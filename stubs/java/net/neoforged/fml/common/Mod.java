package net.neoforged.fml.common;

/** Stand-in for the loader's Mod annotation. */
public @interface Mod {
    String value();
}
