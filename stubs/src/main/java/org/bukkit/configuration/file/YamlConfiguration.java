/*
 * Comments in loaded YAML are lost on save here, whereas Bukkit's 1.21 YamlConfiguration keeps
 * them by default.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in of the 1.21 YAML configuration, on the stand-in's section tree.
 */
public class YamlConfiguration extends ConfigurationSection {
    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    public ConfigurationSection getRoot() {
        return this;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath()));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringWriter contents = new StringWriter();
        reader.transferTo(contents);
        loadFromString(contents.toString());
    }

    /**
     * On failure the previous contents stay.
     */
    public void loadFromString(String contents) throws InvalidConfigurationException {
        try {
            replaceWith(contents);
        } catch (YAMLException exception) {
            throw new InvalidConfigurationException(exception.getMessage());
        }
    }

    public void save(File file) throws IOException {
        write(file);
    }

    public String saveToString() {
        return dump();
    }
}
