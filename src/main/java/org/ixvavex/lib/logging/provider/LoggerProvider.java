/*
 * Logging service contract, resolved through the version-matched service factory on each get()
 * call.
 */
package org.ixvavex.lib.logging.provider;

import org.ixvavex.lib.Main;

public interface LoggerProvider {
    static LoggerProvider get() {
        return Main.getServiceFactory().getService(LoggerProvider.class);
    }

    void info(String message);

    void warning(String message);

    @Deprecated
    default void error(String text){
        // Kept as an alias that forwards to severe.
        severe(text);
    }

    void severe(String message);
}
