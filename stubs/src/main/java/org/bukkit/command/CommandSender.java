package org.bukkit.command;

/**
 * Stand-in of the server's API (Bukkit), not the real one: a player or the console.
 */
public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
