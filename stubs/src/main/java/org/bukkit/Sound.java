// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, BLOCK_TRIPWIRE_CLICK_ON, BLOCK_STONE_BUTTON_CLICK_ON
}
