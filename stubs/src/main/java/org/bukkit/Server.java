// Stand-in for a Bukkit server, driven by console lines.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private PluginManager pluginManager = new PluginManager();

    public Server() {
        // Each new Server replaces the static reference, whereas Bukkit refuses to set its server
        // a second time.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.enable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.disable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void enable() throws Exception {
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")))
            load(jar);
    }

    // Loads a plug-in's jar or classes folder.
    public void load(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, description);
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void disable() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        pluginManager = new PluginManager();
    }

    public void run(String line) throws Exception {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "join" -> {
                // mkdirs fails when the playerdata folder already exists, so a player counts as
                // having played before from their second join on.
                Player player = new Player(words[1], !new File("playerdata", words[1]).mkdirs());
                players.put(words[1].toLowerCase(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            // Quitting fires no PlayerQuitEvent, unlike a Bukkit server.
            case "quit" -> players.remove(words[1].toLowerCase());
            case "op" -> Bukkit.getPlayerExact(words[1]).op = true;
            case "perm" -> Bukkit.getPlayerExact(words[1]).permissions.add(words[2]);
            case "list" -> players.values().forEach(player -> System.out.println(player.getDisplayName()));
            case "reload" -> {
                disable();
                enable();
            }
            default -> {
                int at = words[0].startsWith("/") ? 0 : 1;
                CommandSender sender = at == 0 ? message -> System.out.println("[Console] " + message) : Bukkit.getPlayerExact(words[0]);
                String label = words[at].substring(1);
                for (JavaPlugin plugin : plugins) {
                    Command command = plugin.getCommand(label.toLowerCase());
                    if (command != null)
                        command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                }
            }
        }
    }
}
