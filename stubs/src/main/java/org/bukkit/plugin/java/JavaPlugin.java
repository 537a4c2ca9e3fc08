// Stand-in for the game server's API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/** The class a plug-in's main class extends. The server calls init before onEnable. */
public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder, Logger logger) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** False makes the server show the command's usage text. */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	/** Reads config.yml from the data folder on the first call. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}
}
