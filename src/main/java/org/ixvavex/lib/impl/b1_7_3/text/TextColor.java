/*
 * Maps a ChatColor constant name, such as RED, to that color's chat code string; valueOf throws
 * for any name that is not an exact constant.
 */
package org.ixvavex.lib.impl.b1_7_3.text;

import org.ixvavex.lib.text.provider.TextColorProvider;
import org.bukkit.ChatColor;

public class TextColor implements TextColorProvider {
    @Override
    public String colorize(String colorName) {
        return ChatColor.valueOf(colorName).toString();
    }
}
