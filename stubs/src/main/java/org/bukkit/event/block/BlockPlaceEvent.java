// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockPlaceEvent {

	private final Player player;

	public BlockPlaceEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
