/*
 * Stand-in of the server's API (Bukkit), not the real one: the colours the plugins use, printed as their § code.
 */
package org.bukkit;

public enum ChatColor {
	AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
