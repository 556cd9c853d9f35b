/*
 * Stand-in of the server's API (Bukkit), not the real one: a world is its name and the blocks set in it.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<List<Integer>, Material> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** The block store, keyed by x, y, z; read and written by Block. */
	public Map<List<Integer>, Material> getBlocks() {
		return blocks;
	}
}
