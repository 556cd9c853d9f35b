/*
 * Stand-in of WorldGuard, not the real one: the regions of one world, by their lower-cased id.
 */
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {

	private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

	/** A region with an id that exists replaces it. */
	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public void removeRegion(String id) {
		regions.remove(id.toLowerCase());
	}

	/** The regions that contain the block. */
	public ApplicableRegionSet getApplicableRegions(BlockVector3 position) {
		List<ProtectedRegion> containing = new ArrayList<>();
		for (ProtectedRegion region : regions.values()) {
			if (region.contains(position)) containing.add(region);
		}
		return new ApplicableRegionSet(containing);
	}

	/** The regions that share a block with checkRegion. */
	public ApplicableRegionSet getApplicableRegions(ProtectedRegion checkRegion) {
		BlockVector3 min = checkRegion.getMinimumPoint();
		BlockVector3 max = checkRegion.getMaximumPoint();
		List<ProtectedRegion> overlapping = new ArrayList<>();
		for (ProtectedRegion region : regions.values()) {
			BlockVector3 from = region.getMinimumPoint();
			BlockVector3 to = region.getMaximumPoint();
			if (from.x() <= max.x() && min.x() <= to.x() && from.y() <= max.y() && min.y() <= to.y() && from.z() <= max.z()
					&& min.z() <= to.z()) overlapping.add(region);
		}
		return new ApplicableRegionSet(overlapping);
	}
}
