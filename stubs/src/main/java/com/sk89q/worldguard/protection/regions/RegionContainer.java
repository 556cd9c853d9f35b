/*
 * Stand-in of WorldGuard, not the real one: one region manager a world, kept while the server runs.
 */
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class RegionContainer {

	private final Map<World, RegionManager> managers = new HashMap<>();

	public RegionManager get(World world) {
		return managers.computeIfAbsent(world, key -> new RegionManager());
	}
}
