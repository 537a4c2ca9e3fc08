// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit.entity;

public interface MagmaCube extends Slime {
}
