/*
 * Stand-in of WorldGuard, not the real one: the flags the plugins set.
 */
package com.sk89q.worldguard.protection.flags;

public final class Flags {

	public static final Flag<String> GREET_MESSAGE = new Flag<>("greeting");
	public static final Flag<String> FAREWELL_MESSAGE = new Flag<>("farewell");
	public static final StateFlag PVP = new StateFlag("pvp");
}
