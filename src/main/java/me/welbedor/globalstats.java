/*
 * Plugin entry point that owns the config holding every counter. On enable it creates the event
 * listener, seeds each counter key at 0 and writes the file. On disable it saves again so the
 * counts gathered in memory persist. The gstats command reads the same keys back and sends them to
 * the asking player as chat lines.
 */
package me.welbedor;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class globalstats extends JavaPlugin{

	/**
	 * Defaults only fill keys that are missing, so counts saved in earlier runs are kept when the
	 * config already holds them.
	 */
	public void onEnable() {
		getLogger().info("Block Global Statistics Plugin Has Been Enabled :D");
		// The listener registers itself in its constructor, so the new object need not be stored
		// here.
		new EventListenor(this);
		
		getConfig().addDefault("BlocksBroken", 0);
		getConfig().addDefault("BlocksPlaced", 0);
		getConfig().addDefault("DimeOreBroken", 0);
		getConfig().addDefault("IronOreBroken", 0);
		getConfig().addDefault("GoldOreBroken", 0);
		getConfig().addDefault("RedstoneOreBroken", 0);
		getConfig().addDefault("LapisOreBroken", 0);
		getConfig().addDefault("EmeraldOreBroken", 0);
		getConfig().addDefault("CoalOreBroken", 0);
		getConfig().addDefault("QuartzOreBroken", 0);

		getConfig().addDefault("ZombieKills", 0);
		getConfig().addDefault("SkeletonKills", 0);
		getConfig().addDefault("CreeperKills", 0);
		getConfig().addDefault("SpiderKills", 0);
		getConfig().addDefault("EndermanKills", 0);
		getConfig().addDefault("SilverfishKills", 0);
		getConfig().addDefault("CaveSpiderKills", 0);
		getConfig().addDefault("BlazeKills", 0);
                getConfig().addDefault("WitchKills", 0);
                getConfig().addDefault("PlayerKillsPVP", 0);
                getConfig().addDefault("PlayerDeaths", 0);
                getConfig().addDefault("GhastKills", 0);
                getConfig().addDefault("MagmaCubeKills", 0);
                getConfig().addDefault("ZombiePigKills", 0);
                getConfig().addDefault("SlimeKills", 0);
                getConfig().addDefault("EndermiteKills", 0);
                getConfig().addDefault("GuardianKills", 0);
                getConfig().addDefault("RabbitKills", 0);
                getConfig().addDefault("SheepKills", 0);
                getConfig().addDefault("CowKills", 0);
                getConfig().addDefault("ChickenKills", 0);
                getConfig().addDefault("PigKills", 0);
                getConfig().addDefault("SquidKills", 0);
                getConfig().addDefault("HorseKills", 0);
                getConfig().addDefault("BatKills", 0);
                getConfig().addDefault("VillagerKills", 0);
                getConfig().addDefault("WolfKills", 0);
                getConfig().addDefault("OcelotKills", 0);
                getConfig().addDefault("MooshroomKills", 0);
                getConfig().addDefault("SnowmanKills", 0);
                getConfig().addDefault("IronmanKills", 0);
                getConfig().addDefault("WitherKills", 0);
                
		// copyDefaults(true) copies every default into the config itself. As a result, saveConfig
		// below writes all counter keys to the file on first start, even those still at 0.
		getConfig().options().copyDefaults(true);
		
		saveConfig();
		
	}

	/**
	 * Writes the in-memory counts gathered by the listener since the last save. Increments are
	 * held only in memory until this save or the one in onEnable.
	 */
	public void onDisable() {
		
		saveConfig();
	}
	
	/**
	 * Handles only gstats sent by a player. A non-player sender, or any other command, falls
	 * through to return false, which tells Bukkit the command was not handled.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("gstats")) {
			if(sender instanceof Player) {
				Player ply = (Player)sender;
				//Command Structure:   /gstats <Mobs / Blocks>
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("mobs")) {
						
                    // Blank lines frame each listing, and getInt shows 0 for any key not in the
                    // config.
                    ply.sendMessage("");
                    ply.sendMessage(getConfig().getInt("ZombieKills")+" Zombies Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SkeletonKills")+" Skeletons Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("CreeperKills")+" Creepers Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SpiderKills")+" Spiders Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("EndermanKills")+" Endermen Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("WitchKills")+" Witches Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SilverfishKills")+" Silverfish Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("EndermiteKills")+" Endermites Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("BlazeKills")+" Blazes Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("GhastKills")+" Ghasts Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("MagmaCubeKills")+" Magma Cubes Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("ZombiePigKills")+" Zombie Pigmen Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SlimeKills")+" Slimes Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("GuardianKills")+" Guardians Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("CaveSpiderKills")+" Cave Spiders Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("WitherKills")+" Withers Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("CowKills")+" Cows Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("PigKills")+" Pigs Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SheepKills")+" Sheeps Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("ChickenKills")+" Chickens Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SquidKills")+" Squids Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("OcelotKills")+" Ocelots Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("WolfKills")+" Wolves Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("SnowmanKills")+" Snowmen Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("IronmanKills")+" Iron Golems Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("MooshroomKills")+" Mooshrooms Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("RabbitKills")+" Rabbits Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("BatKills")+" Bats Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("HorseKills")+" Horses Have Been Killed.");
                    ply.sendMessage(getConfig().getInt("VillagerKills")+" Villagers Have Been Killed.");
                    // The listener keeps PvP kills and other player deaths apart, so total player
                    // deaths is the sum of these two lines. For example, 3 PvP kills and 5 other
                    // deaths mean 8 deaths in all.
                    ply.sendMessage(getConfig().getInt("PlayerKillsPVP")+" Players Were Killed in PvP");
                    ply.sendMessage(getConfig().getInt("PlayerDeaths")+" Player Deaths Accured");
                    ply.sendMessage("");
				
					}
					
					
					if(args[0].equalsIgnoreCase("blocks")) {
						
                    ply.sendMessage("");
                    // BlocksBroken counts every break, so it includes the ores listed below, which
                    // follow the listener's Silk Touch rules.
                    ply.sendMessage(getConfig().getInt("BlocksBroken")+" Blocks Were Broken.");
                    ply.sendMessage(getConfig().getInt("BlocksPlaced")+" Blocks Were Placed.");
                    ply.sendMessage(getConfig().getInt("DimeOreBroken")+" Diamond Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("EmeraldOreBroken")+" Emerald Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("RedstoneOreBroken")+" Redstone Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("LapisOreBroken")+" Lapis Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("CoalOreBroken")+" Coal Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("QuartzOreBroken")+" Nether Quartz Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("GoldOreBroken")+" Gold Ore Were Mined.");
                    ply.sendMessage(getConfig().getInt("IronOreBroken")+" Iron Ore Were Mined.");

                    ply.sendMessage("");
				
					}
					
				} else {
					
					// Reached for zero, two or more arguments. Returning true afterwards keeps
					// Bukkit from also treating the command as unhandled.
					ply.sendMessage(ChatColor.RED+"Invalid Arguments. (Usage: /gstats <blocks/mobs>)");
		
				}
		
				return true;
			}
		}
		return false;
	}
}
