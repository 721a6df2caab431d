/*
 * Unlike Bukkit, where ConfigurationSection is an interface, this is a concrete class over one
 * LinkedHashMap tree, and its list getters convert less than Bukkit's.
 */
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in of a configuration section: a tree of nested maps addressed by dotted paths, read and
 * written as YAML through SnakeYAML. The stand-in of b1.7.3's Configuration uses the same tree.
 */
public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) {
                return null;
            }
            node = section.get(key);
        }
        return node;
    }

    /**
     * Creates the sections on the way; a null value removes the entry.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.compute(keys[i],
                    (key, child) -> child instanceof Map ? child : new LinkedHashMap<String, Object>());
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return section(get(path));
    }

    @SuppressWarnings("unchecked")
    private static ConfigurationSection section(Object value) {
        return value instanceof Map<?, ?> map ? new ConfigurationSection((Map<String, Object>) map) : null;
    }

    /**
     * Sections appear as ConfigurationSection; deep adds their entries under dotted paths.
     */
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            ConfigurationSection child = section(entry.getValue());
            values.put(entry.getKey(), child != null ? child : entry.getValue());
            if (deep && child != null) {
                child.getValues(true).forEach((path, value) -> values.put(entry.getKey() + "." + path, value));
            }
        }
        return values;
    }

    public Set<String> getKeys(boolean deep) {
        return getValues(deep).keySet();
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number number ? number.doubleValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean bool ? bool : def;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    public List<String> getStringList(String path) {
        // Any non-null item becomes its toString here, nested lists and maps included. Bukkit
        // keeps only strings and primitive wrappers.
        return listOf(path, item -> item == null ? null : item.toString());
    }

    public List<Integer> getIntegerList(String path) {
        // Only Number items count here. Bukkit also converts numeric strings and characters, so an
        // item "1" is dropped by this stub but kept by Bukkit.
        return listOf(path, item -> item instanceof Number number ? number.intValue() : null);
    }

    public List<Double> getDoubleList(String path) {
        return listOf(path, item -> item instanceof Number number ? number.doubleValue() : null);
    }

    public List<Boolean> getBooleanList(String path) {
        // Bukkit also turns the strings "true" and "false" into booleans. This stub drops them.
        return listOf(path, item -> item instanceof Boolean bool ? bool : null);
    }

    /**
     * The items that convert; empty when the path holds no list.
     */
    private <T> List<T> listOf(String path, Function<Object, T> convert) {
        List<T> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object item : list) {
                T converted = convert.apply(item);
                if (converted != null) {
                    result.add(converted);
                }
            }
        }
        return result;
    }

    /**
     * Text that does not parse, or is not a mapping, throws YAMLException with the parser's message.
     */
    protected void replaceWith(String contents) {
        Object root = new Yaml().load(contents);
        if (root != null && !(root instanceof Map)) {
            throw new YAMLException("Top level is not a mapping: " + root);
        }
        map.clear();
        if (root != null) {
            map.putAll(tree((Map<?, ?>) root));
        }
    }

    private static Map<String, Object> tree(Map<?, ?> section) {
        Map<String, Object> copy = new LinkedHashMap<>();
        section.forEach((key, value) -> copy.put(String.valueOf(key), value instanceof Map<?, ?> child ? tree(child) : value));
        return copy;
    }

    protected String dump() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }

    protected void write(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), dump());
    }
}
