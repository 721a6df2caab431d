package org.bukkit;

import java.io.File;
import java.util.logging.Logger;

/**
 * Stand-in of the server: made with a Minecraft version ("b1.7.3" or "1.21") and the folder that
 * holds its plugins and their data folders.
 */
public class Server {
    private final String minecraftVersion;
    private final File pluginsFolder;
    private final Logger logger = Logger.getLogger("Minecraft");

    public Server(String minecraftVersion, File pluginsFolder) {
        this.minecraftVersion = minecraftVersion;
        this.pluginsFolder = pluginsFolder;
    }

    public String getVersion() {
        return "stand-in (MC: " + minecraftVersion + ")";
    }

    public Logger getLogger() {
        return logger;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }
}
