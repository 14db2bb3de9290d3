// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static final String RED = "\u00a7c";
    public static final String BLUE = "\u00a79";
    public static final String RESET = "\u00a7r";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Bukkit also translates uppercase codes and x; this stub does not.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
