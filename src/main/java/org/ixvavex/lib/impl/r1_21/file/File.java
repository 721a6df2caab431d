/*
 * Delegates saving a bundled resource to the plugin's own JavaPlugin.saveResource.
 */
package org.ixvavex.lib.impl.r1_21.file;

import org.ixvavex.lib.file.provider.FileProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class File implements FileProvider {
    public void saveResource(final String resourcePath, final boolean replace, final JavaPlugin plugin) {
        plugin.saveResource(resourcePath, replace);
    }
}
