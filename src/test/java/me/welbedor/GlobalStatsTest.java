/*
 * Drives the plug-in end to end through the Server class. start builds a Server over a temporary
 * folder, loads the plug-in named in plugin.yml from the test class loader and returns the enable
 * log. play feeds action lines to Server.run. totalsAfter then calls stop, so that the plug-in's
 * onDisable writes plugins/globalstats/config.yml, which config reads back with SnakeYAML. All
 * printing goes to one buffer that output drains, so each helper returns only what was printed
 * since the last call, and start must run before play because server is set only there.
 */
package me.welbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** Starts the plug-in as the stand-in server does, from plugin.yml on the test class path. */
public class GlobalStatsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Shared by every Server a test creates; the PrintStream over it is built with autoflush, so
	 * each println lands here at once.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private String start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		return output();
	}

	/** Plays the lines and gives what was printed. */
	private String play(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		return output();
	}

	private String output() {
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// Without the reset, the next call would also return text that was already checked.
		out.reset();
		return printed;
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/globalstats/config.yml");
	}

	private Map<String, Integer> config() throws Exception {
		try (FileReader reader = new FileReader(configFile())) {
			// SnakeYAML reads small whole numbers as Integer, so the asserts can unbox the values
			// as int.
			return new Yaml().load(reader);
		}
	}

	/** Plays the lines, stops the server and reads the totals it saved. */
	private Map<String, Integer> totalsAfter(String... lines) throws Exception {
		start();
		play(lines);
		server.stop();
		return config();
	}

	@Test
	public void enableLogsAndWritesEveryCounterAtZero() throws Exception {
		assertEquals("[globalstats] Block Global Statistics Plugin Has Been Enabled :D\n", start());
		Map<String, Integer> config = config();
		// The file exists right after start, so enabling alone must save all 42 counters at zero.
		assertEquals(42, config.size());
		assertTrue(config.values().stream().allMatch(count -> count == 0));
	}

	@Test
	public void enableKeepsStoredCountsAndAddsMissingKeys() throws Exception {
		configFile().getParentFile().mkdirs();
		// FileConfiguration.load puts this stored 7 into values, and save adds a default only
		// where a key is absent, so the 7 survives while the other 41 keys get filled in.
		Files.write(configFile().toPath(), "BlocksBroken: 7\n".getBytes(StandardCharsets.UTF_8));
		start();
		Map<String, Integer> config = config();
		assertEquals(42, config.size());
		assertEquals(7, (int) config.get("BlocksBroken"));
	}

	@Test
	public void blockBreaksCountEveryBlockAndEachOre() throws Exception {
		// Nine breaks, STONE plus eight ores, each one made with an empty hand because no line
		// ends in silk.
		Map<String, Integer> totals = totalsAfter("break STONE", "break DIAMOND_ORE", "break EMERALD_ORE", "break LAPIS_ORE",
				"break REDSTONE_ORE", "break COAL_ORE", "break QUARTZ_ORE", "break IRON_ORE", "break GOLD_ORE");
		assertEquals(9, (int) totals.get("BlocksBroken"));
		// Each key is the name plus OreBroken; "Dime" is the stem the plug-in writes.
		for (String ore : new String[] {"Dime", "Emerald", "Lapis", "Redstone", "Coal", "Quartz", "Iron", "Gold"}) {
			assertEquals(ore, 1, (int) totals.get(ore + "OreBroken"));
		}
	}

	/** Redstone ore that was clicked or stepped on has the glowing material while it is lit. */
	@Test
	public void litRedstoneOreCountsAsRedstoneOre() throws Exception {
		assertEquals(1, (int) totalsAfter("break GLOWING_REDSTONE_ORE").get("RedstoneOreBroken"));
	}

	@Test
	public void silkTouchSkipsSixOresButNotIronAndGold() throws Exception {
		// A trailing silk makes run give the player an ItemStack with SILK_TOUCH, which the player
		// proxy returns from getItemInHand.
		Map<String, Integer> totals = totalsAfter("break DIAMOND_ORE silk", "break EMERALD_ORE silk", "break LAPIS_ORE silk",
				"break REDSTONE_ORE silk", "break COAL_ORE silk", "break QUARTZ_ORE silk", "break IRON_ORE silk", "break GOLD_ORE silk");
		assertEquals(8, (int) totals.get("BlocksBroken"));
		for (String ore : new String[] {"Dime", "Emerald", "Lapis", "Redstone", "Coal", "Quartz"}) {
			assertEquals(ore, 0, (int) totals.get(ore + "OreBroken"));
		}
		assertEquals(1, (int) totals.get("IronOreBroken"));
		assertEquals(1, (int) totals.get("GoldOreBroken"));
	}

	@Test
	public void blockPlacementsCount() throws Exception {
		Map<String, Integer> totals = totalsAfter("place STONE", "place DIAMOND_ORE");
		// run only checks that the material name is valid and fires a BlockPlaceEvent that carries
		// no block, so DIAMOND_ORE counts like STONE and breaks stay at 0.
		assertEquals(2, (int) totals.get("BlocksPlaced"));
		assertEquals(0, (int) totals.get("BlocksBroken"));
	}

	/** Subtypes raise their own counter and their parent's; deaths with no player credited count nothing. */
	@Test
	public void mobKillsCountEachTypeTheEntityIs() throws Exception {
		// Pairs of an org.bukkit.entity interface name and its key stem, for example IronGolem
		// counts under IronmanKills and PigZombie under ZombiePigKills.
		String[] kills = ("Zombie Zombie Skeleton Skeleton Creeper Creeper Spider Spider Enderman Enderman Endermite Endermite"
				+ " Snowman Snowman IronGolem Ironman Wither Wither Wolf Wolf Sheep Sheep Cow Cow Pig Pig Chicken Chicken"
				+ " Guardian Guardian Villager Villager MushroomCow Mooshroom Ocelot Ocelot Rabbit Rabbit Horse Horse"
				+ " Ghast Ghast MagmaCube MagmaCube Slime Slime Witch Witch PigZombie ZombiePig CaveSpider CaveSpider"
				+ " Bat Bat Silverfish Silverfish Blaze Blaze Squid Squid").split(" ");
		start();
		for (int i = 0; i < kills.length; i += 2) {
			// "kill" makes the player the killer; "death" makes getKiller return null, and that
			// death must add nothing.
			play("kill " + kills[i], "death " + kills[i]);
		}
		server.stop();
		Map<String, Integer> totals = config();
		for (int i = 0; i < kills.length; i += 2) {
			// These four have subtypes in the list (PigZombie, CaveSpider, MagmaCube,
			// MushroomCow), so for example kill PigZombie also raises ZombieKills, which brings
			// each parent to 2.
			boolean parent = kills[i].matches("Zombie|Spider|Slime|Cow");
			assertEquals(kills[i], parent ? 2 : 1, (int) totals.get(kills[i + 1] + "Kills"));
		}
		assertEquals(0, totals.get("PlayerKillsPVP") + totals.get("PlayerDeaths"));
	}

	@Test
	public void playerDeathsCountAsPvpKillOrDeathNotBoth() throws Exception {
		// Two deaths credited to the player and one with no killer: the first two must count only
		// as PvP kills and the last only as a death.
		Map<String, Integer> totals = totalsAfter("kill Player", "kill Player", "death Player");
		assertEquals(2, (int) totals.get("PlayerKillsPVP"));
		assertEquals(1, (int) totals.get("PlayerDeaths"));
	}

	@Test
	public void gstatsMobsListsKillsAndDeaths() throws Exception {
		start();
		// The limit of -1 keeps the empty string after the final newline, so 35 counts the blank
		// lines that open and close the listing; the kill lines print nothing.
		String[] lines = play("kill PigZombie", "kill Player", "/gstats mobs").split("\n", -1);
		assertEquals(35, lines.length);
		assertEquals("", lines[0]);
		assertEquals("1 Zombies Have Been Killed.", lines[1]);
		assertEquals("1 Zombie Pigmen Have Been Killed.", lines[12]);
		assertEquals("1 Players Were Killed in PvP", lines[31]);
		assertEquals("0 Player Deaths Accured", lines[32]);
		assertEquals("", lines[33]);
	}

	@Test
	public void gstatsBlocksListsBlocksAndOres() throws Exception {
		start();
		String[] lines = play("break IRON_ORE", "place STONE", "/gstats blocks").split("\n", -1);
		assertEquals(13, lines.length);
		assertEquals("", lines[0]);
		assertEquals("1 Blocks Were Broken.", lines[1]);
		assertEquals("1 Blocks Were Placed.", lines[2]);
		assertEquals("1 Iron Ore Were Mined.", lines[10]);
		assertEquals("", lines[11]);
	}

	@Test
	public void wrongUseOfGstatsGetsInvalidArgumentsOrUsage() throws Exception {
		start();
		String invalid = "\u00a7cInvalid Arguments. (Usage: /gstats <blocks/mobs>)\n";
		assertEquals(invalid, play("/gstats"));
		assertEquals(invalid, play("/gstats blocks mobs"));
		// Without a slash the console sends the command, and the output is the plugin.yml usage
		// that Server prints when onCommand returns false.
		assertEquals("/gstats <blocks/mobs>\n", play("gstats mobs"));
	}

	@Test
	public void disableSavesTotalsThatTheNextStartShows() throws Exception {
		start();
		play("break STONE", "break STONE");
		server.stop();
		// A new Server and a new plug-in instance over the same folder, so the 2 can only come
		// from the config.yml saved by stop.
		start();
		assertTrue(play("/gstats blocks").contains("\n2 Blocks Were Broken.\n"));
	}
}
