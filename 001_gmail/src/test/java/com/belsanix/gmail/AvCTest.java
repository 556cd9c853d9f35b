/*
 * Checks the spawn plugin end to end through typed lines: each test starts it with optional config
 * text, types commands as Steve or the console, and reads back the config.yml it writes under the
 * plugins folder. Spawns sit in numbered slots Spawn1, Spawn2 and so on, at most four, and are
 * found by name regardless of case. A deleted slot is reused by the next /setspawn. Teleporting
 * happens later through a timer task, so the first test sets timetoteleport to 0 and then polls
 * the player's position.
 */
package com.belsanix.gmail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.PluginTest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * AvC loaded from its plugin.yml by the stand-in server, driven by typed lines.
 */
class AvCTest extends PluginTest {

	/**
	 * Reads the file anew on each call, so every assertion sees what the plugin last wrote to
	 * disk.
	 */
	FileConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(plugins, "AvC/config.yml"));
	}

	@Test
	void setspawnThenSpawnTakesThePlayerThere() throws Exception {
		// Even a zero delay leaves the teleport to a TimerTask that runs apart from the typed
		// line, hence the polling loop below.
		start("AvC", "timetoteleport: 0\n");
		assertTrue(type("op", "tp 10.7 64 -20", "/setspawn home").contains("[Steve] §aSpawn guardado: home"));
		assertEquals("home", saved().getString("Spawn1.name"));
		assertEquals("world", saved().getString("Spawn1.world"));
		assertEquals(10, saved().getInt("Spawn1.x"));
		assertEquals(-20, saved().getInt("Spawn1.z"));
		assertTrue(type("tp 0 70 0", "/spawn HOME").contains("[Steve] §aTeletransportando al spawn: HOME"));
		// Waits up to 50 × 20 ms, one second, for the delayed teleport; the assertion after it
		// fails if the player never lands.
		for (int i = 0; i < 50 && !type("info").contains("at 10 64 -20"); i++) Thread.sleep(20);
		assertTrue(type("info").contains("Steve in world at 10 64 -20"));
	}

	@Test
	void delspawnEmptiesTheSlot() throws Exception {
		start("AvC", null);
		type("op", "/setspawn home", "/setspawn mine");
		assertTrue(type("/delspawn home").contains("[Steve] §aSpawn eliminado: home"));
		// Deleting home clears Spawn1 but leaves mine in Spawn2, so slots are not compacted; the
		// next /setspawn fills the first free slot.
		assertFalse(saved().contains("Spawn1.name"));
		assertEquals("mine", saved().getString("Spawn2.name"));
		assertTrue(type("/spawn home").contains("§cEse spawn no existe"));
		type("/setspawn again");
		assertEquals("again", saved().getString("Spawn1.name"));
	}

	@Test
	void startWritesConfigAndAvcreloadRereadsIt() throws Exception {
		start("AvC", null);
		assertEquals("&cEse spawn no existe", saved().getString("invalidspawn"));
		// The file is replaced behind the plugin's back; only /avcreload makes the new message
		// show, and the console may reload too.
		Files.writeString(new File(plugins, "AvC/config.yml").toPath(), "invalidspawn: '&cNo hay tal spawn'\n");
		assertTrue(type("op", "/avcreload").contains("[Steve] Config reload"));
		assertTrue(type("/spawn home").contains("[Steve] §cNo hay tal spawn"));
		assertTrue(type("console avcreload").contains("[console] Config reload"));
	}

	@Test
	void errorPaths() throws Exception {
		start("AvC", null);
		// Steve is not op yet, so each of the four commands is refused with the same message.
		String denied = "§cNo tienes permiso para usar este comando";
		assertTrue(type("/setspawn home").contains(denied));
		assertTrue(type("/spawn home").contains(denied));
		assertTrue(type("/delspawn home").contains(denied));
		assertTrue(type("/avcreload").contains(denied));
		type("op");
		assertTrue(type("/setspawn").contains("§cEscribe el nombre del spawn"));
		type("/setspawn a", "/setspawn b", "/setspawn c", "/setspawn d");
		// Four names fill every slot, so a fifth new name is refused; B matches b regardless of
		// case and overwrites Spawn2 instead.
		assertTrue(type("/setspawn e").contains("§cYa hay 4 spawns"));
		assertTrue(type("/setspawn B").contains("§aSpawn guardado: B"));
		assertEquals("B", saved().getString("Spawn2.name"));
		assertTrue(type("/spawn nowhere").contains("§cEse spawn no existe"));
	}
}
