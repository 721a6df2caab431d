/*
 * Logging service that writes info, warning and severe messages through a java.util.logging
 * logger, each prefixed with a bracketed name.
 */
package org.ixvavex.lib.impl.b1_7_3.logging;

import org.ixvavex.lib.logging.provider.LoggerProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Logger implements LoggerProvider {

    private java.util.logging.Logger logger;
    private String prefix = "[tenkumaLib] ";

    private static JavaPlugin plugin;

    public static void setPlugin(JavaPlugin newPlugin) {
        plugin = newPlugin;
    }

    /**
     * Reads the static plugin once, here: with a plugin named Foo the prefix becomes "[Foo] " and
     * the server logger is used, otherwise the "Minecraft" logger keeps the default prefix. A
     * later setPlugin leaves existing instances unchanged.
     */
    public Logger() {
        if (plugin != null) {
            this.logger = plugin.getServer().getLogger();
            String pluginName = plugin.getDescription().getName();
            this.prefix = "[" + pluginName + "] ";
        } else {
            this.logger = java.util.logging.Logger.getLogger("Minecraft");
        }
    }

    @Override
    public void info(String text) {
        logger.info(prefix + text);
    }

    @Override
    public void warning(String text) {
        logger.warning(prefix + text);
    }

    @Override
    public void severe(String text) {
        logger.severe(prefix + text);
    }
}
