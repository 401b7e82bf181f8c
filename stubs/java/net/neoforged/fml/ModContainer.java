package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for the loader's ModContainer. */
public class ModContainer {
    private final Path serverConfigDir;

    public ModContainer(Path serverConfigDir) { this.serverConfigDir = serverConfigDir; }

    /**
     * Loads at once; the loader reads server configs when a world's server starts.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        CommentedFileConfig config = CommentedFileConfig.builder(serverConfigDir.resolve(fileName)).sync().preserveInsertionOrder()
                .onFileNotFound((file, format) -> {
                    Files.createDirectories(file.getParent());
                    return false;
                }).build();
        config.load();
        spec.correct(config);
        config.save();
    }
}
