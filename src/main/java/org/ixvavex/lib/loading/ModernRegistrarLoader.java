package org.ixvavex.lib.loading;

import org.ixvavex.lib.versioning.VersionedServiceFactory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Interface for loading modern registrars into a service factory.
 */
public interface ModernRegistrarLoader {

    /**
     * Registers this loader's services into the factory for the given plugin.
     */
    void load(VersionedServiceFactory factory, JavaPlugin plugin);
}
