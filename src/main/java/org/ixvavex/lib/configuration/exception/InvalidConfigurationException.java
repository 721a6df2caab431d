package org.ixvavex.lib.configuration.exception;

/**
 * The library's own parse error, so callers need no server-specific exception type.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) {
        super(message);
    }
}
