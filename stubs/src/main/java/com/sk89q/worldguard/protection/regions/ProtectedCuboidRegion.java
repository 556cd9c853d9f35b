/*
 * Stand-in of WorldGuard, not the real one: the blocks from min to max, both included.
 */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;

public class ProtectedCuboidRegion extends ProtectedRegion {

	private final BlockVector3 min;
	private final BlockVector3 max;

	public ProtectedCuboidRegion(String id, BlockVector3 min, BlockVector3 max) {
		super(id);
		this.min = min;
		this.max = max;
	}

	@Override
	public BlockVector3 getMinimumPoint() {
		return min;
	}

	@Override
	public BlockVector3 getMaximumPoint() {
		return max;
	}

	@Override
	public boolean contains(BlockVector3 position) {
		return min.x() <= position.x() && position.x() <= max.x() && min.y() <= position.y() && position.y() <= max.y()
				&& min.z() <= position.z() && position.z() <= max.z();
	}
}
