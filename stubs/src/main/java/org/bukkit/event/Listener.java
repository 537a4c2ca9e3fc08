// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods the plugin manager calls. */
public interface Listener {
}
