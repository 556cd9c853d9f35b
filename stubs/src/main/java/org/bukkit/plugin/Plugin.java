/*
 * Stand-in of the server's API (Bukkit), not the real one: a plugin's config.yml.
 */
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();

	void saveDefaultConfig();
}
