/*
 * Text helpers for legacy color codes, plus a rainbow effect built from a TextColorProvider that
 * is resolved once at construction.
 */
package org.ixvavex.lib.text;

import org.ixvavex.lib.text.provider.TextColorProvider;
import org.ixvavex.lib.versioning.VersionedServiceFactory;

public class TextColorUtils {
    private final TextColorProvider provider;

    public TextColorUtils() {
        provider = TextColorProvider.get();
    }

    public TextColorUtils(VersionedServiceFactory factory) {
        provider = factory.getService(TextColorProvider.class);
    }

    public String formatColors(String message) {
        // Every '&' becomes '§', including ones not followed by a code character.
        return message.replace("&", "§");
    }

    public String ignoreColors(String message) {
        // Removes '&' plus one code character in 0-9, a-f, k-o or r, e.g. "&aHi &lthere" becomes
        // "Hi there".
        return message.replaceAll("&([0-9a-fk-or])", "");
    }

    public String rainbow(String message) {
        String[] colorNames = {"RED", "GOLD", "YELLOW", "GREEN", "AQUA", "BLUE", "LIGHT_PURPLE"};
        int colorIndex = 0;
        String coloredMessage = "";

        // Each character is prefixed by the next color in turn, so the eighth character gets RED
        // again; an empty message returns "".
        for (char c : message.toCharArray()) {
            String currentColor = provider.colorize(colorNames[colorIndex]);
            coloredMessage += currentColor + c;
            colorIndex++;
            if (colorIndex >= colorNames.length) {
                colorIndex = 0;
            }
        }
        return coloredMessage;
    }
}
