package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of a plugin's description, read from its plugin.yml.
 */
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    /**
     * Unlike Bukkit, name and main are not checked here.
     */
    public PluginDescriptionFile(InputStream stream) {
        values = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(values.get("name"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }
}
