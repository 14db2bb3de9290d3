// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

/**
 * Answers player lookups from the static server's name-keyed player map.
 */
public final class Bukkit {
    static Server server;

    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }
}
