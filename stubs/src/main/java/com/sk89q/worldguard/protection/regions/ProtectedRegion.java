/*
 * Stand-in of WorldGuard, not the real one: a region by its lower-cased id, with owners, members and flags.
 */
package com.sk89q.worldguard.protection.regions;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.Flag;

public abstract class ProtectedRegion {

	private final String id;
	private final DefaultDomain owners = new DefaultDomain();
	private final DefaultDomain members = new DefaultDomain();
	private final Map<Flag<?>, Object> flags = new LinkedHashMap<>();

	protected ProtectedRegion(String id) {
		// No id check here; WorldGuard's ProtectedRegion throws IllegalArgumentException for an id
		// with disallowed characters.
		this.id = id.toLowerCase();
	}

	public abstract boolean contains(BlockVector3 position);

	public abstract BlockVector3 getMinimumPoint();

	public abstract BlockVector3 getMaximumPoint();

	public String getId() {
		return id;
	}

	public DefaultDomain getOwners() {
		return owners;
	}

	public DefaultDomain getMembers() {
		return members;
	}

	public <V> void setFlag(Flag<V> flag, V value) {
		flags.put(flag, value);
	}

	public Map<Flag<?>, Object> getFlags() {
		return flags;
	}
}
