/*
 * Checks the fly-blocking plugin: it keeps lower-cased WorldGuard region names by world in
 * regions.yml, and a player flying into a listed region is grounded unless he holds
 * stopfly.freepass. Most tests start with the update check off, while startAgainst runs a local
 * HTTP service so the check on start can be driven both ways. Messages come from language/en.yml,
 * which /stopfly reload rereads. Regions are put straight into WorldGuard's region manager for the
 * world.
 */
package com.belsanix.gmail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sun.net.httpserver.HttpServer;

import org.bukkit.Bukkit;
import org.bukkit.PluginTest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * StopFly loaded from its plugin.yml by the stand-in server, driven by typed lines.
 */
class StopFlyTest extends PluginTest {

	/**
	 * Turns the update check off, so start makes no network call and prints the reminder to enable
	 * it.
	 */
	static final String NO_CHECK = "update-check: false\n";
	/**
	 * The usage sent when the executor returns false: for bad arguments, for console use, and for
	 * add or remove by a player without op.
	 */
	static final String USAGE = "/stopfly <reload|add <world> <region>|remove <world> <region>>";

	List<String> listed() {
		// The regions listed for world, read anew from disk on each call.
		return YamlConfiguration.loadConfiguration(new File(plugins, "StopFly/regions.yml")).getStringList("StopFly.world.regions");
	}

	/** A start with update-check on, against a service on this machine that answers version. */
	String startAgainst(String version) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for update-url.
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The checker appends the resource id to update-url, so this path must end in 74968.
		service.createContext("/resource/74968", exchange -> {
			// The length given equals version.length() only because these versions are ASCII, one
			// byte a character.
			exchange.sendResponseHeaders(200, version.length());
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		service.start();
		try {
			// The check runs during start, so the service can be stopped as soon as start returns.
			return start("StopFly", "update-url: http://127.0.0.1:" + service.getAddress().getPort() + "/resource/\n");
		} finally {
			service.stop(0);
		}
	}

	@Test
	void startChecksForUpdates() throws Exception {
		// A published 2.0 differs from the plugin's own version, so the update warning shows; 1.0
		// equals it and gives the plain activation line.
		assertTrue(startAgainst("2.0").contains("[console] §e[StopFly] - Recommend updating the plugin immediately"));
		assertTrue(new File(plugins, "StopFly/regions.yml").exists());
		assertTrue(new File(plugins, "StopFly/language/en.yml").exists());
		assertTrue(startAgainst("1.0").contains("[console] §b[StopFly] Activated correctly!"));
		assertTrue(start("StopFly", NO_CHECK).contains("[console] §c[StopFly] - Remember to activate the verification"));
		// Port 1 refuses the connection; the checker logs it and reports no update, so start still
		// activates.
		assertTrue(start("StopFly", "update-url: http://127.0.0.1:1/\n").contains("[console] §b[StopFly] Activated correctly!"));
		assertTrue(type("op", "/stopfly reload").contains("[Steve] §a[StopFly] Config reloaded"));
	}

	@Test
	void addAndRemoveListRegions() throws Exception {
		start("StopFly", NO_CHECK);
		// World and region names are lower-cased before they are stored, as listed() shows.
		assertTrue(type("op", "/stopfly add World Zona").contains("[Steve] §a[StopFly] Region added"));
		type("/stopfly add world otra");
		assertEquals(List.of("zona", "otra"), listed());
		// Removal matches regardless of case too.
		assertTrue(type("/stopfly remove world ZONA").contains("[Steve] §a[StopFly] Region removed"));
		assertEquals(List.of("otra"), listed());
	}

	@Test
	void reloadRereadsMessages() throws Exception {
		start("StopFly", NO_CHECK);
		// Writing only creload is enough to show that reload rereads the file.
		Files.writeString(new File(plugins, "StopFly/language/en.yml").toPath(), "creload: '&aRecargado'\n");
		assertTrue(type("op", "/stopfly reload").contains("[Steve] §aRecargado"));
	}

	@Test
	void flyingInListedRegionIsStopped() throws Exception {
		start("StopFly", NO_CHECK);
		// The id Listed is kept lower-cased, so it matches the name listed below.
		RegionManager regions = WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(Bukkit.getWorld("world")));
		regions.addRegion(new ProtectedCuboidRegion("Listed", BlockVector3.at(0, 0, 0), BlockVector3.at(10, 256, 10)));
		regions.addRegion(new ProtectedCuboidRegion("other", BlockVector3.at(20, 0, 0), BlockVector3.at(30, 256, 10)));
		type("op", "/stopfly add world listed");
		// Steve, an op, keeps flying inside the listed region.
		assertTrue(type("fly", "tp 5 70 5", "info").contains("at 5 70 5, flying"));
		type("player Alex", "fly");
		// Alex has no op or permission, and flying in an unlisted region is left alone.
		assertTrue(type("tp 25 70 5", "info").contains("at 25 70 5, flying"));
		// Entering the listed region grounds Alex and warns him; region lines of info are cut so
		// only the message and position are compared.
		assertEquals("[Alex] §c[StopFly] You cannot fly in this region\nAlex in world at 5 70 5, not flying\n", type("tp 5 70 5", "info").replaceAll("\nregion.*", ""));
		// stopfly.freepass alone lets Bob keep flying there.
		assertTrue(type("player Bob", "perm stopfly.freepass", "fly", "tp 5 70 5", "info").contains("at 5 70 5, flying"));
	}

	@Test
	void errorPaths() throws Exception {
		start("StopFly", NO_CHECK);
		type("op", "/stopfly add world zona");
		// A duplicate is found regardless of case, and the list keeps one entry.
		assertTrue(type("/stopfly add world ZONA").contains("§c[StopFly] The region zona is already listed"));
		assertEquals(List.of("zona"), listed());
		assertTrue(type("/stopfly remove world otra").contains("§c[StopFly] The region otra is not listed"));
		// A missing region name gets a hint instead of the usage.
		assertTrue(type("/stopfly add world").contains("§c[StopFly] Write the region name: /stopfly add"));
		assertTrue(type("/stopfly remove world").contains("§c[StopFly] Write the region name: /stopfly remove"));
		assertTrue(type("/stopfly").contains("[Steve] " + USAGE));
		// The console gets the usage even for reload.
		assertTrue(type("console stopfly reload").contains("[console] " + USAGE));
		type("player Alex");
		// Without op or permission Alex is refused reload, while add and remove answer with the
		// usage and change nothing.
		assertTrue(type("/stopfly reload").contains("[Alex] §c[StopFly] You do not have permission"));
		assertTrue(type("/stopfly add world otra").contains("[Alex] " + USAGE));
		assertTrue(type("/stopfly remove world zona").contains("[Alex] " + USAGE));
		assertEquals(List.of("zona"), listed());
	}
}
