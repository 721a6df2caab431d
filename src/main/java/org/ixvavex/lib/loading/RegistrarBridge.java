/*
 * Declares one load method that receives a versioned service factory and a plugin.
 */
package org.ixvavex.lib.loading;

import org.ixvavex.lib.versioning.VersionedServiceFactory;
import org.bukkit.plugin.java.JavaPlugin;

public interface RegistrarBridge {
    void load(VersionedServiceFactory factory, JavaPlugin plugin);
}
