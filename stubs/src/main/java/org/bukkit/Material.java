/*
 * Stand-in of the server's API (Bukkit), not the real one: the materials the plugins use. The server runs
 * them as legacy plugins, so their WOOL is the server's LEGACY_WOOL.
 */
package org.bukkit;

public enum Material {
	AIR, STONE, LEGACY_WOOL;

	public static final Material WOOL = LEGACY_WOOL;
}
