/*
 * Stand-in of the server's API (Bukkit), not the real one: a holder of @EventHandler methods.
 */
package org.bukkit.event;

public interface Listener {
}
