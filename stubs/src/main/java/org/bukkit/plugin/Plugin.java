package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in of the server's API (Bukkit), not the real one: a plugin's config.yml.
 */
public interface Plugin {

	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();

	void saveDefaultConfig();
}
