package org.bukkit.standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in of the server's part: takes a plugin jar and a Minecraft version ("b1.7.3" or "1.21"),
 * loads the main class that the jar's plugin.yml names through a class loader of its own, enables
 * the plugin, then disables it. The jar's folder is the server's plugins folder.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        Bukkit.setServer(new Server(args[1], jar.getParentFile()));
        try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Launcher.class.getClassLoader());
             InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(stream);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.onEnable();
            plugin.onDisable();
        }
    }
}
