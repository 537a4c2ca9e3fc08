// Stand-in for the game server: the host's part only. It loads plug-in jars by their plugin.yml and
// plays the actions of one player, read a line each from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: "break MATERIAL [silk]", "place MATERIAL", "kill EntityType" (the player kills a new one),
 * "death EntityType" (it dies with no player credited), "/command args" typed by the player and
 * "command args" typed by the console. "stop" or the end of input disables the plug-ins.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, JavaPlugin> owners = new HashMap<>();
	private final File folder;
	private final PrintStream out;
	private final Player player;
	private final CommandSender console;
	private ItemStack hand = new ItemStack();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		player = (Player) create(Player.class, null);
		console = (CommandSender) create(CommandSender.class, null);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Creates the main class that plugin.yml in the loader names, gives it plugins/name/ and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new Command(command.getKey(), (String) command.getValue().get("usage")));
			owners.put(command.getKey(), plugin);
		}
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		plugin.init(this, new File(new File(folder, "plugins"), name), logger);
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Plays one line; a line it can't read prints one line saying so. */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "break":
				hand = words.length > 2 && words[2].equals("silk") ? new ItemStack(Enchantment.SILK_TOUCH) : new ItemStack();
				pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[1])), player));
				return;
			case "place":
				Material.valueOf(words[1]);
				pluginManager.callEvent(new BlockPlaceEvent(player));
				return;
			case "kill":
			case "death":
				Class<?> type = Class.forName("org.bukkit.entity." + words[1]);
				pluginManager.callEvent(new EntityDeathEvent((LivingEntity) create(type, words[0].equals("kill") ? player : null)));
				return;
			default:
				boolean typed = words[0].startsWith("/");
				String label = words[0].substring(typed ? 1 : 0);
				Command cmd = commands.get(label);
				if (cmd != null) {
					CommandSender sender = typed ? player : console;
					if (!owners.get(label).onCommand(sender, cmd, label, Arrays.copyOfRange(words, 1, words.length))) {
						sender.sendMessage(cmd.getUsage());
					}
					return;
				}
			}
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | ClassNotFoundException e) {
			// Not a material, a missing word or not an entity type: said below.
		}
		out.println("Unknown action: " + line);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** A new entity or sender of the given type: its killer, the player's hand, messages printed. */
	private Object create(Class<?> type, Player killer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			if (method.getName().equals("sendMessage")) {
				out.println(args[0]);
			}
			return method.getName().equals("getKiller") ? killer : method.getName().equals("getItemInHand") ? hand : null;
		});
	}
}
