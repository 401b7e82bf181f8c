package net.minecraft.resources;

/** Stand-in for the game's ResourceLocation. */
public record ResourceLocation(String namespace, String path) {
    /**
     * No name check; the game's throws on bad characters.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
