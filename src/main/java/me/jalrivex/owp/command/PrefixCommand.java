/*
 * Handles the /prefix command, which only players with the prefixlite.set permission or operator
 * status may use, and which takes exactly three arguments: target name, mode and prefix. In preset
 * mode the third argument is a key looked up under Prefixes.Presets in the plugin config; in
 * manual mode it is the prefix itself. The prefix goes to the shared PrefixManager, which stores
 * it and updates the target's display name if they are online. The sender, and the target if
 * online, then get a colored confirmation and a sound.
 */
package me.jalrivex.owp.command;

import me.jalrivex.owp.main.PrefixManager;
import me.jalrivex.owp.main.PrefixesLite;
import me.jalrivex.owp.utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PrefixCommand implements CommandExecutor {
    /**
     * Shown for a wrong argument count or an unknown mode; each rejection also plays an anvil
     * sound and returns true.
     */
    private final String SYNTAXMSG = ChatColor.RED + "[⚠] /prefix <player> <preset|manual> <prefix>";
    private final String ACCESSMSG = ChatColor.RED+"[⚠] You do not have access to that command!";
    private final String SUCCESS = ChatColor.BLUE+"[⚠] You've successfully modified ";
    /**
     * Read from the plugin's static field when the executor is built, so this command and the join
     * listener share one prefix map.
     */
    private PrefixManager pm = PrefixesLite.getPM();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders such as the console reach the final return false, which makes Bukkit
        // show the command's usage text.
        if (cmd.getName().equalsIgnoreCase("prefix") && sender instanceof Player) {
            Player pSender = (Player) sender;

            if(!pSender.hasPermission("prefixlite.set") && !pSender.isOp()) {
                pSender.sendMessage(ACCESSMSG);
                pSender.playSound(pSender.getLocation(), Sound.BLOCK_ANVIL_LAND, 1f, 1f);
                return true;
            }

            // A prefix containing spaces splits into extra arguments and is rejected here;
            // "/prefix Steve manual &aVIP" gives exactly three.
            if(args.length != 3) {
                pSender.sendMessage(SYNTAXMSG);
                pSender.playSound(pSender.getLocation(), Sound.BLOCK_ANVIL_LAND, 1f, 1f);
                return true;
            }

            if(!(args[1].equalsIgnoreCase("preset") || args[1].equalsIgnoreCase("manual"))) {
                pSender.sendMessage(SYNTAXMSG);
                pSender.playSound(pSender.getLocation(), Sound.BLOCK_ANVIL_LAND, 1f, 1f);
                return true;
            }

            // Exact name match; null when the target is offline, but the prefix is still stored
            // under the name as typed.
            Player pTarget = Bukkit.getPlayerExact(args[0]);

            if(args[1].equalsIgnoreCase("preset")) {
                // The key is used as typed, so "vip" reads Prefixes.Presets.vip; a missing key
                // returns null.
                String prefix = PrefixesLite.getConf().getString("Prefixes.Presets."+args[2]);

                if (prefix == null) {
                    pSender.sendMessage(ChatColor.RED+"[⚠] Your preset was not found!");
                    pSender.playSound(pSender.getLocation(), Sound.BLOCK_ANVIL_LAND, 1f, 1f);
                    return true;
                }
                pm.setPrefix(args[0], prefix);
                // The stored value keeps its '&' codes; only this preview is translated to color.
                pSender.sendMessage(SUCCESS+args[0]+"'s prefix: "+ChatUtils.color(prefix));
                pSender.playSound(pSender.getLocation(), Sound.BLOCK_TRIPWIRE_CLICK_ON, 1f, 1f);

                if(pTarget != null) {
                    pTarget.sendMessage(ChatColor.BLUE+"[⚠] Your prefix has been modified: "+ChatUtils.color(prefix));
                    pTarget.playSound(pTarget.getLocation(), Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1f, 1f);
                }

                return true;
            }

            if (args[1].equalsIgnoreCase("manual")) {
                // The raw text is stored as given, codes and all.
                pm.setPrefix(args[0], args[2]);
                pSender.sendMessage(SUCCESS+args[0]+"'s prefix: "+ChatUtils.color(args[2]));
                pSender.playSound(pSender.getLocation(), Sound.BLOCK_TRIPWIRE_CLICK_ON, 1f, 1f);

                if(pTarget != null) {
                    pTarget.sendMessage(ChatColor.BLUE+"[⚠] Your prefix has been modified: "+ChatUtils.color(args[2]));
                    pTarget.playSound(pTarget.getLocation(), Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1f, 1f);
                }

                return true;
            }

            return false;
        }

        return false;
    }
}
