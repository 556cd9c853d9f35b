/*
 * Stand-in of WorldGuard, not the real one: a region flag by its name, taking values of type T.
 */
package com.sk89q.worldguard.protection.flags;

public class Flag<T> {

	private final String name;

	public Flag(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
