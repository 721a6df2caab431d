/*
 * Maps a color name to an Adventure NamedTextColor and returns its string form, falling back to
 * white for unknown names.
 */
package org.ixvavex.lib.impl.r1_21.text;

import java.util.Locale;

import net.kyori.adventure.text.format.NamedTextColor;

import org.ixvavex.lib.text.provider.TextColorProvider;

public class TextColor implements TextColorProvider {
    public String colorize(String colorName) {
        // Lowercasing with Locale.ROOT makes "GOLD" look up "gold" the same way under any default
        // locale.
        return NamedTextColor.NAMES.valueOr(colorName.toLowerCase(Locale.ROOT), NamedTextColor.WHITE).toString();
    }
}
