package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in of a plugin's base class. Its jar is whatever its class loader reads, and its data
 * folder is named after it in the server's plugins folder.
 */
public abstract class JavaPlugin {
    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginDescriptionFile getDescription() {
        try (InputStream stream = getClassLoader().getResourceAsStream("plugin.yml")) {
            return new PluginDescriptionFile(stream);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    protected final ClassLoader getClassLoader() {
        return getClass().getClassLoader();
    }

    public File getDataFolder() {
        return new File(getServer().getPluginsFolder(), getDescription().getName());
    }

    /**
     * Copies the resource from the plugin's jar into its data folder, overwriting only with replace.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File target = new File(getDataFolder(), resourcePath);
        try (InputStream stream = getClassLoader().getResourceAsStream(resourcePath)) {
            if (stream == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            if (replace || !target.exists()) {
                Files.createDirectories(target.getParentFile().toPath());
                Files.copy(stream, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
