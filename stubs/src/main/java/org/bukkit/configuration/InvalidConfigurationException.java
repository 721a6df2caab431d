package org.bukkit.configuration;

/**
 * Stand-in of the error for YAML that does not parse or is not a mapping.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) {
        super(message);
    }
}
