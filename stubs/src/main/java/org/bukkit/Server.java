/*
 * Stand-in of the Minecraft server, not the real one: loads plugins, holds one world "world" and its players,
 * and takes a player's actions as typed lines (see README.md). Messages are printed as [NAME] text.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File pluginsFolder;
	private final PrintStream out;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console;
	private Player player;

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println("[console] " + message);
			}

			@Override
			public boolean hasPermission(String name) {
				// Every permission is granted to the console here; in Bukkit the console is an op,
				// so a permission whose default is false is still denied.
				return true;
			}
		};
		// Replaces any earlier server; Bukkit's own setServer throws UnsupportedOperationException
		// once a server is set.
		Bukkit.setServer(this);
		type("player Steve");
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** Creates and enables the main class that the plugin.yml of this class loader names. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getString("main");
		JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		// Only onEnable is called here; Bukkit calls a plugin's onLoad before enabling it.
		plugin.onEnable();
	}

	/** Takes one typed line: a player's or the console's command, or an action of the current player. */
	public void type(String line) {
		String[] words = line.trim().split(" +");
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
			return;
		}
		switch (words[0]) {
		case "" -> {
		}
		case "console" -> dispatch(console, line.trim().substring("console".length()));
		case "player" -> player = players.computeIfAbsent(words[1], name -> new Player(name, new Location(world, 0, 64, 0), out));
		case "op" -> player.setOp(true);
		case "perm" -> player.addPermission(words[1]);
		case "tp" -> {
			// Bukkit fires a PlayerTeleportEvent before a teleport; this stub teleports first,
			// then fires a plain PlayerMoveEvent.
			player.teleport(at(words));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		}
		case "fly" -> {
			player.setAllowFlight(true);
			player.setFlying(true);
		}
		case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[1]), 1));
		case "place" -> place(at(words).getBlock());
		case "block" -> out.println(at(words).getBlock().getType());
		case "info" -> info();
		default -> out.println("Unknown line: " + line);
		}
	}

	private Location at(String[] words) {
		return new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
	}

	/**
	 * Runs the command of the plugin that declares it; false from the executor sends its usage, and an
	 * exception is printed and the sender told.
	 */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = null;
		for (JavaPlugin plugin : plugins) {
			if (command == null) command = plugin.getCommand(words[0]);
		}
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
					sender.sendMessage(usage);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** The item in hand is placed, and one of it used up, unless the BlockPlaceEvent is cancelled. */
	private void place(Block block) {
		ItemStack item = player.getItemInHand();
		if (item == null) {
			out.println(player.getName() + " has nothing in hand");
			return;
		}
		BlockPlaceEvent event = new BlockPlaceEvent(block, item, player);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		block.setType(item.getType());
		item.setAmount(item.getAmount() - 1);
		if (item.getAmount() == 0) player.getInventory().getContents().remove(item);
	}

	private void info() {
		Location at = player.getLocation();
		out.println(player.getName() + " in " + at.getWorld().getName() + " at " + at.getBlockX() + " " + at.getBlockY() + " "
				+ at.getBlockZ() + (player.isFlying() ? ", flying" : ", not flying"));
		for (ItemStack item : player.getInventory().getContents()) {
			out.println("item " + item.getType() + " " + item.getDurability() + " " + item.getItemMeta().getDisplayName());
		}
		for (ProtectedRegion region : WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world))
				.getApplicableRegions(BlockVector3.at(at.getBlockX(), at.getBlockY(), at.getBlockZ()))) {
			out.println("region " + region.getId() + " owners " + region.getOwners().getPlayers() + " members "
					+ region.getMembers().getPlayers() + " flags " + region.getFlags());
		}
	}

	public void stop() {
		// Plugins are disabled in load order here; Bukkit's plugin manager disables them in
		// reverse order.
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** java -jar server.jar PLUGIN.jar...: one class loader a jar, then the typed lines of standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.type(line);
		}
		server.stop();
		System.exit(0);
	}
}
