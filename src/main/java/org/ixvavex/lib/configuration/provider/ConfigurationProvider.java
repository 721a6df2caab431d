/*
 * Service contract for a path-addressed configuration store: content is loaded from a file, string
 * or reader, read or changed by path through typed getters that take a default, and written back
 * out. Callers obtain the implementation through get() rather than constructing one, so the
 * version-specific class registered for the running server is the one used.
 */
package org.ixvavex.lib.configuration.provider;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.ixvavex.lib.Main;
import org.ixvavex.lib.configuration.exception.InvalidConfigurationException;

public interface ConfigurationProvider {
    /**
     * Delegates to Main's service factory, which is null before the plugin is enabled, so this
     * must only be called after enabling.
     */
    public static ConfigurationProvider get() {
        return Main.getServiceFactory().getService(ConfigurationProvider.class);
    }
    public void load(File file) throws IOException, InvalidConfigurationException;
    public void load(String contents) throws IOException, InvalidConfigurationException;
    public void load(Reader reader) throws IOException, InvalidConfigurationException;
    public boolean save(File file);
    public boolean save();
    public String saveToString();
    public Object getProperty(String path);
    public void setProperty(String path, Object value);
    public Map<String, Object> getAll();
    public boolean getBoolean(String path, boolean def);
    public List<Boolean> getBooleanList(String path, List<Boolean> def);
    public double getDouble(String path, double def);
    public List<Double> getDoubleList(String path, List<Double> def);
    public int getInt(String path, int def);
    public String getString(String path);
    public String getString(String path, String def);
    public List<String> getStringList(String path, List<String> def);
    public List<Integer> getIntList(String path, List<Integer> def);
    public List<String> getKeys(String path);
    public List<String> getKeys();
    public List<Object> getList(String path);
}
