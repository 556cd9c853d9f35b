/*
 * Stand-in of WorldEdit, not the real one: turns a server world into WorldEdit's.
 */
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;

public class BukkitAdapter {

	public static World adapt(org.bukkit.World world) {
		return new World(world);
	}
}
