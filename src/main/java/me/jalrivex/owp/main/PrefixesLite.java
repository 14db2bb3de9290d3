/*
 * Plugin entry point: on enable it registers the /prefix executor and the join listener, writes
 * the default config if absent, caches it, then loads stored prefixes. The manager and config are
 * static so other classes reach them through getPM and getConf.
 */
package me.jalrivex.owp.main;

import me.jalrivex.owp.command.PrefixCommand;
import me.jalrivex.owp.listener.PlayerJoinListener;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PrefixesLite extends JavaPlugin {
    private static PrefixManager pm = new PrefixManager();
    /**
     * Null until onEnable assigns it.
     */
    private static FileConfiguration config;

    @Override
    public void onEnable() {
        getLogger().info("PrefixesLite has been successfully enabled!");
        getCommand("prefix").setExecutor(new PrefixCommand());
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
        saveDefaultConfig();
        config = getConfig();
        getPM().loadPrefixes();
    }

    @Override
    public void onDisable() {
        getLogger().info("PrefixesLite shutting down :(");
    }

    public static PrefixManager getPM() {
        return pm;
    }

    public static FileConfiguration getConf() {
        return config;
    }
}
