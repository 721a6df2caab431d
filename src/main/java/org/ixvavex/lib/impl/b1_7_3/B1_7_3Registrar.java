/*
 * Registers the b1_7_3 implementations of the configuration, text color, logger and file services
 * into the shared factory, all under one version key. setPlugin must be called before register.
 */
package org.ixvavex.lib.impl.b1_7_3;

import org.ixvavex.lib.configuration.provider.ConfigurationProvider;
import org.ixvavex.lib.file.provider.FileProvider;
import org.ixvavex.lib.impl.b1_7_3.configuration.Configuration;
import org.ixvavex.lib.impl.b1_7_3.file.File;
import org.ixvavex.lib.impl.b1_7_3.logging.Logger;
import org.ixvavex.lib.impl.b1_7_3.text.TextColor;
import org.ixvavex.lib.logging.provider.LoggerProvider;
import org.ixvavex.lib.text.provider.TextColorProvider;
import org.ixvavex.lib.versioning.VersionedServiceFactory;
import org.ixvavex.lib.versioning.VersionedServiceRegistrar;
import org.bukkit.plugin.java.JavaPlugin;

public class B1_7_3Registrar implements VersionedServiceRegistrar {
    private JavaPlugin plugin;

    public void setPlugin(JavaPlugin plugin) { this.plugin = plugin; }
    public JavaPlugin getPlugin() { return this.plugin; }

    @Override
    public void register(VersionedServiceFactory factory) {
        // Sets the static plugin before registering, since each Logger later built by the
        // Logger::new supplier reads it in its constructor to choose the server logger and name
        // prefix.
        Logger.setPlugin(plugin);
        factory.register(ConfigurationProvider.class, "b1_7_3", Configuration::new);
        factory.register(TextColorProvider.class, "b1_7_3", TextColor::new);
        factory.register(LoggerProvider.class, "b1_7_3", Logger::new);
        factory.register(FileProvider.class, "b1_7_3", File::new);
    }
}
