/*
 * Contract for turning a color name into a color string, resolved per server version.
 */
package org.ixvavex.lib.text.provider;

import org.ixvavex.lib.Main;

public interface TextColorProvider {
    static TextColorProvider get() {
        return Main.getServiceFactory().getService(TextColorProvider.class);
    }

    String colorize(String colorName);
}
