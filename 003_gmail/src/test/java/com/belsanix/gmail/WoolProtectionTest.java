/*
 * Checks the wool protection plugin: /wget gives a named wool item, placing it makes a WorldGuard
 * region owned by the placer and records its id in database.yml, and /wregion edits the region the
 * player stands in. The id carries the owner's name and the block position. The region reaches 27
 * blocks past the wool on x and z and down to y 0, and a stone floor is laid under it. Placing a
 * protection where a region already is gets refused, and permissions or a per-player limit gate
 * each command.
 */
package com.belsanix.gmail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.PluginTest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * WoolProtection loaded from its plugin.yml by the stand-in server, driven by typed lines.
 */
class WoolProtectionTest extends PluginTest {

	/**
	 * Steve's region for a wool at 100 64 200, with its lower-cased owner.
	 */
	static final String REGION = "region steve-post-x100y64z200 owners [steve]";

	List<String> stored() {
		// Region ids recorded by the plugin, read anew from disk.
		return YamlConfiguration.loadConfiguration(new File(plugins, "WoolProtection/database.yml")).getStringList("value");
	}

	/** Steve, op, places a BlueWool at 100 64 200 and stands in the region. */
	void protect() throws Exception {
		start("WoolProtection", null);
		// 105 64 205 lies inside the new region, so later /wregion lines act on it.
		type("op", "/wget BlueWool", "place 100 64 200", "tp 105 64 205");
	}

	@Test
	void placedWoolBecomesRegionOfItsPlacer() throws Exception {
		start("WoolProtection", null);
		assertTrue(new File(plugins, "WoolProtection/config.yml").exists());
		assertTrue(type("op", "/wget BlueWool").contains("[Steve] §aYou got a BlueWool protection"));
		// The item is LEGACY_WOOL with data 11 and a display name; BlueWool gives BlueProtection.
		assertTrue(type("info").contains("item LEGACY_WOOL 11 BlueProtection"));
		assertTrue(type("place 100 64 200").contains("[Steve] §aProtection created"));
		assertEquals(List.of("steve-post-x100y64z200"), stored());
		// 127 0 227 is inside the region with the default greeting set; 128 is outside.
		assertTrue(type("tp 127 0 227", "info").contains(REGION + " members [] flags {greeting=You entered"));
		assertFalse(type("tp 128 64 227", "info").contains("region"));
		// The floor is one block below the wool and reaches 126 but not the region's edge at 127.
		assertEquals("STONE\nSTONE\nAIR\nLEGACY_WOOL\n", type("block 100 63 200", "block 126 63 226", "block 127 63 226", "block 100 64 200"));
		type("player Alex", "op", "/wget RedWool");
		// Alex, even as op, cannot put a protection wool in Steve's region; the block stays air.
		assertTrue(type("place 101 64 201").contains("[Alex] §cThis place is already protected"));
		assertEquals("AIR\n", type("block 101 64 201"));
		// This placement is refused as well, and no floor is laid for it.
		assertTrue(type("place 90 64 190").contains("[Alex] §cThis place is already protected"));
		assertEquals("AIR\n", type("block 95 63 195"));
		// Steve may place plain wool in his own region, and nothing is printed.
		assertEquals("", type("player Steve", "give LEGACY_WOOL", "place 101 64 201"));
		assertEquals("LEGACY_WOOL\n", type("block 101 64 201"));
	}

	@Test
	void flagsAndMembersOfOwnRegion() throws Exception {
		protect();
		// Flags apply to the region Steve stands in; entry and exit take the rest of the line as
		// text.
		assertTrue(type("/wregion flag pvp deny").contains("§aPvP disabled"));
		assertTrue(type("/wregion flag entry Hola a todos").contains("§aEntry message set"));
		assertTrue(type("/wregion flag exit Chao").contains("§aExit message set"));
		assertTrue(type("/wregion flag pvp allow").contains("§aPvP enabled"));
		assertTrue(type("/wregion addmember Alex").contains("§aMember added"));
		// The map keeps the order flags were first set, so the greeting from creation leads;
		// members are lower-cased.
		assertTrue(type("info").contains(REGION + " members [alex] flags {greeting=Hola a todos, farewell=Chao, pvp=ALLOW}"));
		assertTrue(type("/wregion removemember Alex").contains("§aMember removed"));
		assertTrue(type("info").contains(REGION + " members [] "));
		// Alex, an op but not the owner, cannot set pvp on Steve's region.
		assertFalse(type("player Alex", "op", "tp 105 64 205", "/wregion flag pvp deny", "info").contains("pvp=DENY"));
	}

	@Test
	void onlyTheOwnerOrAnAdminRemovesTheRegion() throws Exception {
		protect();
		// Alex holds region and regremove but is not the owner, so remove is refused.
		type("player Alex", "perm woolprotect.region", "perm woolprotect.regremove", "tp 105 64 205");
		assertTrue(type("/wregion remove").contains("[Alex] §cThis protection is not yours"));
		assertTrue(type("player Steve", "/wregion remove").contains("[Steve] §aProtection removed"));
		assertFalse(type("info").contains("region"));
		// Removing also drops the id from database.yml.
		assertEquals(List.of(), stored());
		// Steve makes a new protection at the same spot, and Alex gains woolprotect.admin.
		type("/wget WhiteWool", "place 100 64 200", "player Alex", "perm woolprotect.admin");
		assertTrue(type("/wregion remove").contains("[Alex] §aProtection removed by an admin"));
		assertFalse(type("info").contains("region"));
		// With no region left at that spot, remove again answers not yours.
		assertTrue(type("/wregion remove").contains("[Alex] §cThis protection is not yours"));
	}

	@Test
	void listReloadAndConsole() throws Exception {
		start("WoolProtection", null);
		assertTrue(type("op", "/wlist").contains("[Steve] §6===== §eWoolProtection §6=====\n[Steve] §eWhiteWool"));
		// The config becomes a single key; /wreload makes /wlist use the new first line.
		Files.writeString(new File(plugins, "WoolProtection/config.yml").toPath(), "wlist-line-1: '&6Lanas'\n");
		assertTrue(type("/wreload").contains("[Steve] §aWoolProtection config reloaded"));
		assertTrue(type("/wlist").contains("[Steve] §6Lanas"));
		for (String command : new String[] { "wlist", "wget BlueWool", "wregion", "wreload" }) {
			// Every command of the plugin refuses the console.
			assertTrue(type("console " + command).contains("[console] §cOnly players can use the plugin [WoolProtection]"));
		}
	}

	@Test
	void errorPaths() throws Exception {
		start("WoolProtection", "reg-perm: 2\n");
		String denied = "[Steve] §cYou do not have permission";
		for (String command : new String[] { "/wlist", "/wget BlueWool", "/wregion", "/wreload" }) {
			assertTrue(type(command).contains(denied));
		}
		// woolprotect.region lets /wregion through but not its remove, flag or addmember actions.
		type("perm woolprotect.region", "tp 105 64 205");
		assertTrue(type("/wregion remove").contains(denied));
		assertTrue(type("/wregion flag pvp").contains(denied));
		assertTrue(type("/wregion addmember Alex").contains(denied));
		type("op");
		assertTrue(type("/wget GreenWool").contains("§cThat wool does not exist"));
		assertTrue(type("/wget").contains("§cUse: /wget"));
		// A pvp value other than allow or deny, or an entry flag without text, is a wrong command.
		assertTrue(type("/wregion flag pvp maybe").contains("§cWrong command"));
		assertTrue(type("/wregion flag entry").contains("§cWrong command"));
		type("/wget WhiteWool", "/wget WhiteWool", "place 100 64 200", "player Alex", "op", "/wget WhiteWool", "/wget WhiteWool", "place 200 64 200");
		assertTrue(type("place 300 64 300").contains("[Alex] §aProtection created"));
		type("player Steve", "place 400 64 400", "/wget WhiteWool");
		// Steve's third protection passes the limit under reg-perm 2, and the refused placement
		// lays no floor.
		assertTrue(type("place 500 64 500").contains("§cYou reached your protection limit"));
		assertEquals("AIR\n", type("block 500 63 500"));
	}
}
