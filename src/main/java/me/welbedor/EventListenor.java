/*
 * Counts server-wide player activity and keeps each total as an integer key in the plugin's
 * config. The constructor hooks the listener into Bukkit. After that, three handlers run on block
 * breaks, block placements and entity deaths. Each handler reads a counter from the shared config,
 * adds one and writes it back. Nothing here saves to disk, so the counts last only as long as the
 * plugin saves its config. The key strings must match the ones seeded with defaults in onEnable
 * and read back by the gstats command.
 */
package me.welbedor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class EventListenor implements Listener {
	
	/**
	 * Plugin whose config holds every counter. Each handler reads a key with getInt and writes it
	 * back one higher with set, so the new counts stay in memory until the plugin saves its
	 * config.
	 */
	globalstats statsFetch;
	
	/**
	 * Registers itself with the server's plugin manager, so creating an instance is enough to
	 * start receiving the three event types. The same plugin is kept as statsFetch for config
	 * access.
	 */
	public EventListenor(globalstats plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		statsFetch = plugin;
	}

	/**
	 * Counts each player block break once in BlocksBroken, then at most one ore counter, since a
	 * block has one type. Six ores count only when the held item lacks Silk Touch, while iron and
	 * gold count with any tool. Example: breaking diamond ore with a plain pickaxe takes
	 * BlocksBroken from 10 to 11 and DimeOreBroken from 4 to 5; with Silk Touch only BlocksBroken
	 * rises.
	 */
	@EventHandler
	public void blockBroken(BlockBreakEvent e){
		
		Player ply = e.getPlayer();
		Block blk   = e.getBlock();
		
		// getPlayer already returns a Player, so this test is false only when it is null.
		if(ply instanceof Player){
		// getInt gives 0 for an absent key, and onEnable seeds every key at 0, so the first
		// counted break writes 1.
		int blocksbroken = statsFetch.getConfig().getInt("BlocksBroken");
		statsFetch.getConfig().set("BlocksBroken", blocksbroken + 1);
		
		// Ores mined with silk touch drop the ore block and are not counted
		if(blk.getType().equals(Material.DIAMOND_ORE) && !ply.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)){
			int dimeorebroke = statsFetch.getConfig().getInt("DimeOreBroken");
			statsFetch.getConfig().set("DimeOreBroken", dimeorebroke + 1);
			
		}
		
		
		if(blk.getType().equals(Material.EMERALD_ORE) && !ply.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)){
			int emeraldorebroke = statsFetch.getConfig().getInt("EmeraldOreBroken");
			statsFetch.getConfig().set("EmeraldOreBroken", emeraldorebroke + 1);
			
		}
		
		if(blk.getType().equals(Material.LAPIS_ORE) && !ply.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)){
			int lapisorebroke = statsFetch.getConfig().getInt("LapisOreBroken");
			statsFetch.getConfig().set("LapisOreBroken", lapisorebroke + 1);
			
		}
		
		// Both lit and unlit redstone ore feed the single RedstoneOreBroken counter.
		if((blk.getType().equals(Material.REDSTONE_ORE) || blk.getType().equals(Material.GLOWING_REDSTONE_ORE)) && !ply.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)){
			int redstoneorebroke = statsFetch.getConfig().getInt("RedstoneOreBroken");
			statsFetch.getConfig().set("RedstoneOreBroken", redstoneorebroke + 1);
			
		}
		
		if(blk.getType().equals(Material.COAL_ORE) && !ply.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)){
			int coalorebroke = statsFetch.getConfig().getInt("CoalOreBroken");
			statsFetch.getConfig().set("CoalOreBroken", coalorebroke + 1);
			
		}
		
		if(blk.getType().equals(Material.QUARTZ_ORE) && !ply.getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)){
			int quartzorebroke = statsFetch.getConfig().getInt("QuartzOreBroken");
			statsFetch.getConfig().set("QuartzOreBroken", quartzorebroke + 1);
			
		}
		
		// Iron and gold ore skip the Silk Touch test, so every break of them is counted whatever
		// the tool.
		if(blk.getType().equals(Material.IRON_ORE)){
			int ironorebroke = statsFetch.getConfig().getInt("IronOreBroken");
			statsFetch.getConfig().set("IronOreBroken", ironorebroke + 1);
			
		}
		
		if(blk.getType().equals(Material.GOLD_ORE)){
			int goldorebroke = statsFetch.getConfig().getInt("GoldOreBroken");
			statsFetch.getConfig().set("GoldOreBroken", goldorebroke + 1);
			
		}
		
		}
		
	}
	
	/**
	 * Adds one to BlocksPlaced for each placement by a non-null player, whatever the block type.
	 */
	@EventHandler
	public void blockPlaced(BlockPlaceEvent e){
		
		Player ply = e.getPlayer();
		if(ply instanceof Player){
		int blocksplaced = statsFetch.getConfig().getInt("BlocksPlaced");
		statsFetch.getConfig().set("BlocksPlaced", blocksplaced + 1);	
		}
	}
	
	
	/**
	 * Runs every check below in turn rather than stopping at the first match. One death can
	 * therefore raise several counters wherever Bukkit's entity interfaces extend one another: a
	 * PigZombie is also a Zombie, a CaveSpider a Spider, a MagmaCube a Slime and a MushroomCow a
	 * Cow. Example: a player killing a magma cube raises both SlimeKills and MagmaCubeKills by
	 * one.
	 */
	@EventHandler
	public void mobDeaths(EntityDeathEvent e) {
		
		// getKiller yields the player credited with the kill, or null. Null makes every killer
		// instanceof Player test false, so no mob counter changes for deaths caused by the
		// environment or other mobs.
		Player killer = e.getEntity().getKiller();
		LivingEntity entity = e.getEntity();
		
		if(killer instanceof Player && (entity instanceof Zombie)){
			int zombiedeaths = statsFetch.getConfig().getInt("ZombieKills");
			statsFetch.getConfig().set("ZombieKills", zombiedeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Skeleton)){
			int skeledeaths = statsFetch.getConfig().getInt("SkeletonKills");
			statsFetch.getConfig().set("SkeletonKills", skeledeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Creeper)){
			int creepdeaths = statsFetch.getConfig().getInt("CreeperKills");
			statsFetch.getConfig().set("CreeperKills", creepdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Enderman)){
			int endermandeaths = statsFetch.getConfig().getInt("EndermanKills");
			statsFetch.getConfig().set("EndermanKills", endermandeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Endermite)){
			int endermitedeaths = statsFetch.getConfig().getInt("EndermiteKills");
			statsFetch.getConfig().set("EndermiteKills", endermitedeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Snowman)){
			int snowmandeaths = statsFetch.getConfig().getInt("SnowmanKills");
			statsFetch.getConfig().set("SnowmanKills", snowmandeaths + 1);
			
		}
		
		// Iron golem kills are stored under the key IronmanKills, the same key the mobs listing
		// reads back.
		if(killer instanceof Player && (entity instanceof IronGolem)){
			int golemdeaths = statsFetch.getConfig().getInt("IronmanKills");
			statsFetch.getConfig().set("IronmanKills", golemdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Wither)){
			int witherdeaths = statsFetch.getConfig().getInt("WitherKills");
			statsFetch.getConfig().set("WitherKills", witherdeaths + 1);
			
		}
		
		
		if(killer instanceof Player && (entity instanceof Wolf)){
			int wolfdeaths = statsFetch.getConfig().getInt("WolfKills");
			statsFetch.getConfig().set("WolfKills", wolfdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Sheep)){
			int sheepdeaths = statsFetch.getConfig().getInt("SheepKills");
			statsFetch.getConfig().set("SheepKills", sheepdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Cow)){
			int cowdeaths = statsFetch.getConfig().getInt("CowKills");
			statsFetch.getConfig().set("CowKills", cowdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Pig)){
			int pigdeaths = statsFetch.getConfig().getInt("PigKills");
			statsFetch.getConfig().set("PigKills", pigdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Chicken)){
			int chickendeaths = statsFetch.getConfig().getInt("ChickenKills");
			statsFetch.getConfig().set("ChickenKills", chickendeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Guardian)){
			int guardiandeaths = statsFetch.getConfig().getInt("GuardianKills");
			statsFetch.getConfig().set("GuardianKills", guardiandeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Villager)){
			int villagerdeaths = statsFetch.getConfig().getInt("VillagerKills");
			statsFetch.getConfig().set("VillagerKills", villagerdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof MushroomCow)){
			int mooshroomdeaths = statsFetch.getConfig().getInt("MooshroomKills");
			statsFetch.getConfig().set("MooshroomKills", mooshroomdeaths + 1);
			
		}
		
		if(killer instanceof Player && (entity instanceof Ocelot)){
			int ocelotdeaths = statsFetch.getConfig().getInt("OcelotKills");
			statsFetch.getConfig().set("OcelotKills", ocelotdeaths + 1);
			
		}
		
                if(killer instanceof Player && (entity instanceof Rabbit)){
			int rabbitdeaths = statsFetch.getConfig().getInt("RabbitKills");
			statsFetch.getConfig().set("RabbitKills", rabbitdeaths + 1);
			
		}
		
                if(killer instanceof Player && (entity instanceof Horse)){
			int horsedeaths = statsFetch.getConfig().getInt("HorseKills");
			statsFetch.getConfig().set("HorseKills", horsedeaths + 1);
			
		}
		
                if(killer instanceof Player && (entity instanceof Ghast)){
			int ghastdeaths = statsFetch.getConfig().getInt("GhastKills");
			statsFetch.getConfig().set("GhastKills", ghastdeaths + 1);
			
		}
		
                if(killer instanceof Player && (entity instanceof MagmaCube)){
			int magmacubedeaths = statsFetch.getConfig().getInt("MagmaCubeKills");
			statsFetch.getConfig().set("MagmaCubeKills", magmacubedeaths + 1);
			
		}
		
                if(killer instanceof Player && (entity instanceof Slime)){
			int slimedeaths = statsFetch.getConfig().getInt("SlimeKills");
			statsFetch.getConfig().set("SlimeKills", slimedeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof Witch)){
			int witchdeaths = statsFetch.getConfig().getInt("WitchKills");
			statsFetch.getConfig().set("WitchKills", witchdeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof PigZombie)){
			int zombiepigdeaths = statsFetch.getConfig().getInt("ZombiePigKills");
			statsFetch.getConfig().set("ZombiePigKills", zombiepigdeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof Spider)){
			int spiderdeaths = statsFetch.getConfig().getInt("SpiderKills");
			statsFetch.getConfig().set("SpiderKills", spiderdeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof CaveSpider)){
			int cavespiderdeaths = statsFetch.getConfig().getInt("CaveSpiderKills");
			statsFetch.getConfig().set("CaveSpiderKills", cavespiderdeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof Bat)){
			int batdeaths = statsFetch.getConfig().getInt("BatKills");
			statsFetch.getConfig().set("BatKills", batdeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof Silverfish)){
			int silverfishdeaths = statsFetch.getConfig().getInt("SilverfishKills");
			statsFetch.getConfig().set("SilverfishKills", silverfishdeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof Blaze)){
			int blazedeaths = statsFetch.getConfig().getInt("BlazeKills");
			statsFetch.getConfig().set("BlazeKills", blazedeaths + 1);
			
		}
                
                if(killer instanceof Player && (entity instanceof Squid)){
			int squiddeaths = statsFetch.getConfig().getInt("SquidKills");
			statsFetch.getConfig().set("SquidKills", squiddeaths + 1);
			
		}
                
                // Player victims split into two exclusive cases: a player killer counts only
                // PlayerKillsPVP, and any other death counts only PlayerDeaths. Example: a player
                // shot by a skeleton raises PlayerDeaths, while one slain by another player leaves
                // PlayerDeaths unchanged.
                if(killer instanceof Player && (entity instanceof Player)){
			int pvpkills = statsFetch.getConfig().getInt("PlayerKillsPVP");
			statsFetch.getConfig().set("PlayerKillsPVP", pvpkills + 1);
			
		}
                
                if(!(killer instanceof Player) && (entity instanceof Player)){
			int playerdeaths = statsFetch.getConfig().getInt("PlayerDeaths");
			statsFetch.getConfig().set("PlayerDeaths", playerdeaths + 1);
			
		}
                
	}

}
