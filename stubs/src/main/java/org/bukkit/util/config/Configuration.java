package org.bukkit.util.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in of b1.7.3's configuration bound to one YAML file, on the stand-in's section tree.
 */
public class Configuration extends ConfigurationSection {
    private final File file;

    public Configuration(File file) {
        super(new LinkedHashMap<>());
        this.file = file;
    }

    /**
     * A file that cannot be read or does not parse is logged and leaves the configuration as it was.
     */
    public void load() {
        try {
            replaceWith(Files.readString(file.toPath()));
        } catch (IOException | YAMLException exception) {
            Logger.getLogger("Minecraft").warning("Could not load " + file + ": " + exception.getMessage());
        }
    }

    public boolean save() {
        try {
            write(file);
            return true;
        } catch (IOException exception) {
            return false;
        }
    }

    public Object getProperty(String path) {
        return get(path);
    }

    public void setProperty(String path, Object value) {
        set(path, value);
    }

    public List<String> getKeys() {
        return new ArrayList<>(getKeys(false));
    }

    /**
     * The keys directly under path, or null where path is no section.
     */
    public List<String> getKeys(String path) {
        ConfigurationSection section = getConfigurationSection(path);
        return section == null ? null : new ArrayList<>(section.getKeys(false));
    }

    /**
     * Every value that is not a section, under its dotted path.
     */
    public Map<String, Object> getAll() {
        Map<String, Object> all = getValues(true);
        all.values().removeIf(value -> value instanceof ConfigurationSection);
        return all;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getList(String path) {
        return (List<Object>) super.getList(path);
    }

    public List<String> getStringList(String path, List<String> def) {
        return listOr(path, getStringList(path), def);
    }

    public List<Integer> getIntList(String path, List<Integer> def) {
        return listOr(path, getIntegerList(path), def);
    }

    public List<Double> getDoubleList(String path, List<Double> def) {
        return listOr(path, getDoubleList(path), def);
    }

    public List<Boolean> getBooleanList(String path, List<Boolean> def) {
        return listOr(path, getBooleanList(path), def);
    }

    private <T> List<T> listOr(String path, List<T> list, List<T> def) {
        return getList(path) != null ? list : def;
    }
}
