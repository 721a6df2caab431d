/*
 * Adapts a Bukkit YamlConfiguration to the library's ConfigurationProvider, so YAML can be loaded
 * from a file, a string or a reader, read by dotted path, changed and written back. One
 * YamlConfiguration instance is shared by every method. load(File) also records the file that the
 * no-argument save() writes to, and load(String) goes through load(File), so it records its
 * temporary file the same way. The list getters return the caller's default whenever Bukkit yields
 * an empty list.
 */
package org.ixvavex.lib.impl.r1_21.configuration;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.ixvavex.lib.configuration.exception.InvalidConfigurationException;
import org.ixvavex.lib.configuration.provider.ConfigurationProvider;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration implements ConfigurationProvider {
    /**
     * Holds all loaded values; every getter, setter and save call reads or writes this one
     * instance.
     */
    YamlConfiguration config = new YamlConfiguration();
    /**
     * Set only by load(File), directly or through load(String); load(Reader) leaves it as it was.
     */
    File configFile;

    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            config.load(file);
            // Assigned after config.load succeeds, so a file that fails to parse does not replace
            // the previously recorded file.
            this.configFile = file;
        } catch (org.bukkit.configuration.InvalidConfigurationException exception) {
            // Bukkit's parse exception is rethrown as the library's own type, keeping only its
            // message, so callers never depend on the Bukkit class.
            throw new InvalidConfigurationException(exception.getMessage());
        }
    }
    @Override
    public void load(String contents) throws IOException, InvalidConfigurationException {
        // The contents are written to a temporary file, which then becomes the backing file
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH-mm-dd-MM-yyyy"));
        // createTempFile adds its own unique part between prefix and suffix, so two loads in the
        // same minute still get separate files.
        Path temp = Files.createTempFile("tlib-configprovider-tmp-%s".formatted(timestamp), ".yml");
        Files.writeString(temp, contents);
        load(temp.toFile());
    }
    @Override
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        try {
            config.load(reader);
        } catch (org.bukkit.configuration.InvalidConfigurationException exception) {
            throw new InvalidConfigurationException(exception.getMessage());
        }
    }
    @Override
    public boolean save(File file) {
        try {
            // Failures are reported only through the return value: an IOException becomes false
            // and its details are dropped.
            config.save(file);
            return true;
        } catch (IOException exception) {
            return false;
        }
    }
    @Override
    public boolean save() {
        try {
            // Writes to the file recorded by the last successful load(File) or load(String).
            config.save(this.configFile);
            return true;
        } catch (IOException exception) {
            return false;
        }
    }
    @Override
    public String saveToString() {
        return config.saveToString();
    }
    @Override
    public Object getProperty(String path) {
        return config.get(path);
    }
    @Override
    public void setProperty(String path, Object value) {
        this.config.set(path, value);
    }
    @Override
    public Map<String, Object> getAll() {
        assert this.config.getRoot() != null;
        // getValues(true) flattens nested sections, so both "a" and "a.b" appear as keys when "a"
        // is a section.
        return this.config.getRoot().getValues(true);
    }
    @Override
    public boolean getBoolean(String path, boolean def) {
        return this.config.getBoolean(path, def);
    }
    @Override
    public List<Boolean> getBooleanList(String path, List<Boolean> def) {
        List<Boolean> result = this.config.getBooleanList(path);
        // Bukkit gives an empty list both for a missing path and for a real empty list, so both
        // cases return def.
        if (result.isEmpty()) {
            result = def;
        }
        return result;
    }
    @Override
    public double getDouble(String path, double def) {
        return this.config.getDouble(path, def);
    }
    @Override
    public List<Double> getDoubleList(String path, List<Double> def) {
        List<Double> result = this.config.getDoubleList(path);
        if (result.isEmpty()) {
            result = def;
        }
        return result;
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
        List<String> result = this.config.getStringList(path);
        if (result.isEmpty()) {
            result = def;
        }
        return result;
    }
    @Override
    public List<Integer> getIntList(String path, List<Integer> def) {
        List<Integer> result = this.config.getIntegerList(path);
        if (result.isEmpty()) {
            result = def;
        }
        return result;
    }
    @Override
    public List<String> getKeys(String path) {
        // Keys are deep and relative to the section; a path with no section makes requireNonNull
        // throw NullPointerException.
        return Objects.requireNonNull(this.config.getConfigurationSection(path)).getKeys(true).stream().toList();
    }
    @Override
    public List<String> getKeys() {
        return Objects.requireNonNull(this.config.getRoot()).getKeys(true).stream().toList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getList(String path) {
        // The unchecked cast only changes the element type; Bukkit's getList returns null when no
        // list is at the path.
        return (List<Object>) this.config.getList(path);
    }
}
