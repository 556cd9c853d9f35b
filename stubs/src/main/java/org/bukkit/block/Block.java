/*
 * Stand-in of the server's API (Bukkit), not the real one: one block of a world; unset blocks are AIR.
 */
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getBlocks().getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setType(Material type) {
		world.getBlocks().put(List.of(x, y, z), type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
