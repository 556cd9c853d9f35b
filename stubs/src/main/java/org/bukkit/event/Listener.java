package org.bukkit.event;

/**
 * Stand-in of the server's API (Bukkit), not the real one: a holder of @EventHandler methods.
 */
public interface Listener {
}
