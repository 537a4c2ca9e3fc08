// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit;

public enum Material {
	STONE, DIAMOND_ORE, EMERALD_ORE, LAPIS_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, COAL_ORE, QUARTZ_ORE, IRON_ORE, GOLD_ORE
}
