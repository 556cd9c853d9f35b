/*
 * Stand-in of WorldGuard, not the real one: the regions at one block, or overlapping one region.
 */
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.List;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public record ApplicableRegionSet(List<ProtectedRegion> regions) implements Iterable<ProtectedRegion> {

	public int size() {
		return regions.size();
	}

	@Override
	public Iterator<ProtectedRegion> iterator() {
		return regions.iterator();
	}
}
