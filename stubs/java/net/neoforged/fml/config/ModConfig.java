package net.neoforged.fml.config;

/** Stand-in for the loader's ModConfig. */
public class ModConfig {
    public enum Type { SERVER }
}
