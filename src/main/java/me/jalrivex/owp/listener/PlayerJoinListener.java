package me.jalrivex.owp.listener;

import me.jalrivex.owp.main.PrefixManager;
import me.jalrivex.owp.main.PrefixesLite;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    private PrefixManager pm = PrefixesLite.getPM();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // First-time players, and players with no stored prefix, get the configured default before
        // the stored value is reapplied below.
        if(!p.hasPlayedBefore() || pm.getPrefix(p.getName()) == null)
            pm.setPrefix(p.getName(), PrefixesLite.getConf().getString("Prefixes.default"));


        // Reapplying sets the display name on every join. It also rewrites the data file.
        pm.setPrefix(p.getName(), pm.getPrefix(p.getName()));
    }
}
