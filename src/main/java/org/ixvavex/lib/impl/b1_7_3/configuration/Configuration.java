/*
 * Implements the configuration service on the legacy Bukkit configuration class. String and reader
 * input is first written to a temporary .yml file and then loaded like a file, so the wrapped
 * config is always bound to a file. Reads and writes by path pass straight to the wrapped object;
 * only saveToString and save(File) do their own serialization, through SnakeYAML.
 */
package org.ixvavex.lib.impl.b1_7_3.configuration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ixvavex.lib.configuration.provider.ConfigurationProvider;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Wraps Bukkit's legacy org.bukkit.util.config.Configuration. Every other method goes through
 * config, which stays null until one of the load methods has run.
 */
public class Configuration implements ConfigurationProvider {
    org.bukkit.util.config.Configuration config;
    @Override
    public void load(File file) {
        // Each load replaces the wrapped object, so values set before are dropped. The no-argument
        // save() later writes to this file, which after a string or reader load is the temporary
        // file.
        config = new org.bukkit.util.config.Configuration(file);
        config.load();
    }

    @Override
    public void load(String contents) throws IOException {
        // The hour-minute-day-month-year timestamp only labels the file; createTempFile adds its
        // own random part, so two loads within one minute still get separate files.
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH-mm-dd-MM-yyyy"));
        Path temp = Files.createTempFile("tlib-configprovider-tmp-%s".formatted(timestamp), ".yml");

        Files.writeString(temp, contents);

        load(temp.toFile());
    }

    @Override
    public void load(Reader reader) throws IOException {
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH-mm-dd-MM-yyyy"));
        Path temp = Files.createTempFile("tlib-configprovider-tmp-%s".formatted(timestamp), ".yml");

        // The writer is closed by the try block before loading, so everything copied is flushed to
        // disk; transferTo reads the reader to its end without closing it.
        try (BufferedWriter writer = Files.newBufferedWriter(temp)) {
            reader.transferTo(writer);
        }

        load(temp.toFile());
    }

    @Override
    public boolean save(File file) {
        try {
            Files.writeString(file.toPath(), saveToString());
            return true;
        } catch (IOException exception) {
            return false;
        }
    }

    @Override
    public boolean save() {
        return this.config.save();
    }

    @Override
    public String saveToString() {
        // Each top-level key is paired with whatever getProperty returns for it, so nested content
        // travels with its parent key into a single dump. LinkedHashMap keeps the order getKeys
        // gave.
        Map<String, Object> root = new LinkedHashMap<>();
        for (String key : this.config.getKeys()) {
            root.put(key, this.config.getProperty(key));
        }
        DumperOptions options = new DumperOptions();
        // Block style writes nested maps and lists as indented lines rather than inline braces and
        // brackets.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }

    @Override
    public Object getProperty(String path) {
        return this.config.getProperty(path);
    }

    @Override
    public void setProperty(String path, Object value) {
        this.config.setProperty(path, value);
    }

    @Override
    public Map<String, Object> getAll() {
        return this.config.getAll();
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return this.config.getBoolean(path, def);
    }

    @Override
    public List<Boolean> getBooleanList(String path, List<Boolean> def) {
        return this.config.getBooleanList(path, def);
    }

    @Override
    public double getDouble(String path, double def) {
        return this.config.getDouble(path, def);
    }

    @Override
    public List<Double> getDoubleList(String path, List<Double> def) {
        return this.config.getDoubleList(path, def);
    }

    @Override
    public int getInt(String path, int def) {
        return this.config.getInt(path, def);
    }

    @Override
    public String getString(String path) {
        return this.config.getString(path);
    }

    @Override
    public String getString(String path, String def) {
        return this.config.getString(path, def);
    }

    @Override
    public List<String> getStringList(String path, List<String> def) {
        return this.config.getStringList(path, def);
    }

    @Override
    public List<Integer> getIntList(String path, List<Integer> def) {
        return this.config.getIntList(path, def);
    }

    @Override
    public List<String> getKeys(String path) {
        return this.config.getKeys(path);
    }

    @Override
    public List<String> getKeys() {
        return this.config.getKeys();
    }

    @Override
    public List<Object> getList(String path) {
        return this.config.getList(path);
    }
}
