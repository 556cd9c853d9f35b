/*
 * Stand-in of the server's API (Bukkit), not the real one: a plugin's plugin.yml.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {

	public PluginDescriptionFile(InputStream in) {
		load(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	public String getName() {
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}
}
