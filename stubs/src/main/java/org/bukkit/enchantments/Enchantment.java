// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit.enchantments;

public enum Enchantment {
	SILK_TOUCH
}
