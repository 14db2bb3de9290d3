/*
 * Holds each prefix in a map and in a Properties object, and writes the whole Properties set to
 * disk on every change. setPrefix replaces the entry, switches to the online player's exact name,
 * rebuilds their display name and saves. loadPrefixes must run at enable to fill the map from the
 * file and restore display names of players already online.
 */
package me.jalrivex.owp.main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Properties;

import me.jalrivex.owp.utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Keeps prefixes in memory, keyed by the player's name, or by the name as given while they are
 * offline. They are mirrored to PrefixesLiteData.properties in the server's working directory.
 */
public class PrefixManager {
    /**
     * Keys are case-sensitive, so "steve" and "Steve" are separate entries.
     */
    private HashMap<String, String> prefixes = new HashMap<>();
    private Properties properties = new Properties();

    public String getPrefix(String playerName) {
        return prefixes.get(playerName);
    }

    public void setPrefix(String playerName, String prefix) {
        // With "steve" given while "Steve" is online, the "steve" entry is dropped and the new one
        // is put under "Steve".
        if(prefixes.containsKey(playerName))
            prefixes.remove(playerName);

        Player p = Bukkit.getPlayerExact(playerName);

        if(p != null) {
            playerName = p.getName();
            // A prefix "&c[Admin]" gives a red "[Admin]", a space, a color reset, then the plain
            // name.
            p.setDisplayName(ChatUtils.color(prefix)+" "+ChatColor.RESET+p.getName());
        }

        prefixes.put(playerName, prefix);
        savePrefix(playerName, prefix);
    }

    public void savePrefix(String playerName, String prefix) {
        // Opening the stream empties the file, and store rewrites every entry held, so earlier
        // players are kept.
        try (FileOutputStream out = new FileOutputStream("PrefixesLiteData.properties")) {
            properties.put(playerName, prefix);
            properties.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPrefixes() {
        checkFile();

        try (FileInputStream in = new FileInputStream("PrefixesLiteData.properties")) {
            properties.load(in);
            // Loaded entries join or overwrite whatever the map already holds.
            for (String key : properties.stringPropertyNames())
                prefixes.put(key, properties.get(key).toString());
        } catch (Exception e) { e.printStackTrace(); }

        // Players online before loading keep their display names unless they have a stored prefix.
        for(Player p : Bukkit.getOnlinePlayers()) {
            if(getPrefix(p.getName()) != null)
                p.setDisplayName(ChatUtils.color(getPrefix(p.getName()))+" "+ChatColor.RESET+p.getName());
        }
    }

    private boolean checkFile() {
        File file = new File("PrefixesLiteData.properties");

        // Creating the file first lets the load below open it even on a first run.
        if (file.exists()) {
            return true;
        } else {
            try {
                return file.createNewFile();
            } catch (Exception e) {
                Bukkit.getLogger().info("Error creating data file, ask Quillan!");
                return false;
            }
        }
    }
}
