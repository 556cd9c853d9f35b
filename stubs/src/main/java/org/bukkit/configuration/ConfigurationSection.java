/*
 * Stand-in of the server's API (Bukkit), not the real one: a section of a configuration, by its keys.
 */
package org.bukkit.configuration;

import java.util.Set;

public class ConfigurationSection {

	private final Set<String> keys;

	public ConfigurationSection(Set<String> keys) {
		this.keys = keys;
	}

	/** The section's own keys; deep listing is not offered. */
	public Set<String> getKeys(boolean deep) {
		return keys;
	}
}
