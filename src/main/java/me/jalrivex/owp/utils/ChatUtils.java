/*
 * Turns '&' color codes into Minecraft's own color codes.
 */
package me.jalrivex.owp.utils;

import org.bukkit.ChatColor;

public class ChatUtils {
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
