package com.sk89q.worldedit.world;

/**
 * Stand-in of WorldEdit, not the real one: WorldEdit's view of a server world, equal for the same world.
 */
public record World(org.bukkit.World world) {
}
