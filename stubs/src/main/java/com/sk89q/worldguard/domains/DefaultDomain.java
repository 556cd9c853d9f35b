/*
 * Stand-in of WorldGuard, not the real one: a set of lower-cased player names.
 */
package com.sk89q.worldguard.domains;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultDomain {

	private final Set<String> players = new LinkedHashSet<>();

	public void addPlayer(String name) {
		players.add(name.toLowerCase());
	}

	public void removePlayer(String name) {
		players.remove(name.toLowerCase());
	}

	public Set<String> getPlayers() {
		return players;
	}
}
