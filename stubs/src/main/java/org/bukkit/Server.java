// Stand-in for a Bukkit 1.12 server: loads plug-ins, then plays players' and the console's lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final CommandSender console = message -> System.out.println(message);

	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Creates the main class named by the plugin.yml that the loader finds, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name.toLowerCase(), plugin);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public Player getPlayer(String name) {
		for (Player player : world.getPlayers()) {
			// Exact, case-sensitive match; Bukkit's getPlayer also accepts a case-insensitive
			// prefix of an online name.
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command.");
		} else {
			// What onCommand returns is ignored; Bukkit shows the command's usage when it is
			// false.
			plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Plays one line: join NAME [PERMISSION...], cmd NAME LINE, use NAME SLOT [ACTION], click NAME SLOT, move NAME X Y Z, quit NAME, or a console command. */
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			player = new Player(words[1], new Location(world, 0, 64, 0), Arrays.asList(words).subList(2, words.length));
			world.getPlayers().add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "cmd":
			command(player, line.trim().split(" +", 3)[2]);
			break;
		case "use":
			Action action = words.length > 3 ? Action.valueOf(words[3]) : Action.RIGHT_CLICK_AIR;
			pluginManager.callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItem(Integer.parseInt(words[2]))));
			break;
		case "click":
			InventoryClickEvent click = new InventoryClickEvent(player, player.open, player.open.getItem(Integer.parseInt(words[2])));
			pluginManager.callEvent(click);
			player.receive(click.isCancelled() ? "click cancelled" : "click not cancelled");
			break;
		case "move":
			// The location changes before the event, so handlers read the new spot from
			// getLocation; in Bukkit that still gives the old spot, and the event's getTo gives
			// the new one.
			player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			pluginManager.callEvent(new PlayerMoveEvent(player));
			break;
		case "quit":
			// Removed before the event fires; in Bukkit the quitting player is still online while
			// quit handlers run.
			world.getPlayers().remove(player);
			pluginManager.callEvent(new PlayerQuitEvent(player));
			break;
		default:
			command(console, line.trim());
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Loads each jar in plugins/, then plays the lines of standard input until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}
}
