/*
 * Service contract for copying a plugin's bundled resource to disk, resolved from the main
 * plugin's service factory by get().
 */
package org.ixvavex.lib.file.provider;

import java.io.IOException;

import org.ixvavex.lib.Main;
import org.bukkit.plugin.java.JavaPlugin;

public interface FileProvider {
    public static FileProvider get() {
        return Main.getServiceFactory().getService(FileProvider.class);
    }
    public void saveResource(String resourcePath, boolean replace, JavaPlugin plugin) throws IOException;
}
