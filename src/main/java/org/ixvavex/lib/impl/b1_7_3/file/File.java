package org.ixvavex.lib.impl.b1_7_3.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.ixvavex.lib.file.provider.FileProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class File implements FileProvider {
    /**
     * A b1.7.3 plugin has no saveResource of its own, so the resource is copied from the plugin's
     * jar into its data folder here. replace decides whether an existing file is overwritten.
     */
    @Override
    public void saveResource(final String resourcePath, final boolean replace, final JavaPlugin plugin) throws IOException {
        java.io.File target = new java.io.File(plugin.getDataFolder(), resourcePath);
        try (InputStream stream = plugin.getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (stream == null) {
                throw new IOException("Resource " + resourcePath + " not found in " + plugin.getDescription().getName());
            }
            if (replace || !target.exists()) {
                Files.createDirectories(target.getParentFile().toPath());
                Files.copy(stream, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
