/*
 * Contract for a per-version class that registers its services with a factory and holds the owning
 * plugin.
 */
package org.ixvavex.lib.versioning;

import org.bukkit.plugin.java.JavaPlugin;

public interface VersionedServiceRegistrar {
    void setPlugin(JavaPlugin plugin);
    JavaPlugin getPlugin();
    void register(VersionedServiceFactory factory);
}
