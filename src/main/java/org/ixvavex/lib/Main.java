/*
 * Plugin entry point that builds the shared service factory and fills it from version-specific
 * registrars. On enable it detects the running Minecraft version and loads that version's
 * registrar by class name. It then loads any further registrars listed for ServiceLoader, skipping
 * the one already tried. Each registrar gets the plugin and then registers its services into the
 * factory; failures are logged and skipped rather than stopping startup. The plugin logger is
 * fetched last.
 */
package org.ixvavex.lib;

import java.util.ServiceLoader;
import java.util.logging.Logger;

import org.ixvavex.lib.logging.provider.LoggerProvider;
import org.ixvavex.lib.versioning.DefaultVersionedServiceFactory;
import org.ixvavex.lib.versioning.MinecraftVersion;
import org.ixvavex.lib.versioning.VersionMatcher;
import org.ixvavex.lib.versioning.VersionedServiceFactory;
import org.ixvavex.lib.versioning.VersionedServiceRegistrar;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Logger globalLogger;
    private static LoggerProvider pluginLogger;
    private static DefaultVersionedServiceFactory versionedServiceFactory;

    /**
     * Returns null until onEnable has run, so the get() methods of the provider interfaces, which
     * call getService on this result, must not be used earlier.
     */
    public static VersionedServiceFactory getServiceFactory() {
        return versionedServiceFactory;
    }

    @Override
    public void onEnable() {
        globalLogger = Bukkit.getServer().getLogger();
        globalLogger.info("[tenkumaLib] Enabling tenkumaLib v2.0...");

        VersionMatcher versionMatcher = new VersionMatcher();
        versionedServiceFactory = new DefaultVersionedServiceFactory(versionMatcher);

        MinecraftVersion version = MinecraftVersion.detect();
        globalLogger.info("[tenkumaLib] Detected Minecraft Version: " + version);

        // Track if any registrars got loaded
        boolean registered = false;

        // First attempt to load version-specific registrar
        String coreRegistrar = version.getRegistrarClass();
        // getRegistrarClass may yield null, and then only ServiceLoader discovery can register
        // anything.
        if (coreRegistrar != null && loadRegistrar(coreRegistrar)) {
            registered = true;
        }

        // Then try to load any extra registrars from META-INF/services (if present)
        try {
            // Using the plugin's class loader makes service entries inside this plugin's jar
            // visible; providers are instantiated lazily as the loop advances.
            ServiceLoader<VersionedServiceRegistrar> loader =
                    ServiceLoader.load(VersionedServiceRegistrar.class, getClassLoader());

            for (VersionedServiceRegistrar registrar : loader) {
                String registrarName = registrar.getClass().getName();
                // getName gives the fully qualified name, so the skip only matches when
                // getRegistrarClass returns that same form; a null coreRegistrar skips nothing.
                if (registrarName.equals(coreRegistrar))
                    continue; // core registrar was already attempted

                if (registerRegistrar(registrar)) {
                    registered = true;
                }
            }
        } catch (Throwable t) {
            // a failure while discovering extra registrars ends discovery; it is logged, not thrown
            globalLogger.warning("[tenkumaLib] Failed to discover extra registrars: " + t.toString());
        }

        if (!registered) {
            globalLogger.warning("[tenkumaLib] No registrars were loaded! Services might not be available.");
        }

        try {
            // Fetched only after every registrar has had its turn; if this throws, pluginLogger
            // stays null and enabling still completes.
            pluginLogger = LoggerProvider.get();
            pluginLogger.info("tenkumaLib has been successfully enabled!");
        } catch (Exception e) {
            globalLogger.severe("[tenkumaLib] Failed to initialize plugin logger: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private boolean loadRegistrar(String className) {
        try {
            // Initializing the class runs its static initializers here, so a server class missing
            // on this version surfaces as NoClassDefFoundError and counts as a skip. A class
            // without an accessible no-arg constructor, or one not implementing the registrar
            // interface, falls to the general catch.
            Class<?> clazz = Class.forName(className, true, getClassLoader());
            VersionedServiceRegistrar registrar = (VersionedServiceRegistrar)
                    clazz.getDeclaredConstructor().newInstance();
            return registerRegistrar(registrar);
        } catch (NoClassDefFoundError e) {
            globalLogger.info("[tenkumaLib] Skipping registrar " + className + " (incompatible server version)");
        } catch (Throwable t) {
            globalLogger.warning("[tenkumaLib] Failed to load registrar " + className + ": " + t.toString());
        }
        return false;
    }

    /**
     * Shared by both loading paths. setPlugin must come before register, because registrars use
     * the plugin inside register. Returns true only when register completes without throwing.
     */
    private boolean registerRegistrar(VersionedServiceRegistrar registrar) {
        String registrarName = registrar.getClass().getName();
        try {
            registrar.setPlugin(this);
            registrar.register(versionedServiceFactory);
            globalLogger.info("[tenkumaLib] Registered " + registrarName);
            return true;
        } catch (NoClassDefFoundError e) {
            globalLogger.info("[tenkumaLib] Skipping registrar " + registrarName + " (incompatible server version)");
        } catch (Throwable t) {
            globalLogger.warning("[tenkumaLib] Failed to register " + registrarName + ": " + t.toString());
        }
        return false;
    }

    @Override
    public void onDisable() {
        if (pluginLogger != null) {
            pluginLogger.info("tenkumaLib has been disabled!");
        }
    }
}
