/*
 * Turns the placing of a named protection wool into a WorldGuard region owned by the placer.
 * onBlockPlaceEvent checks that the placed block is not already inside a region, matches the
 * wool's data value and display name, and calls one of three Protect methods, which differ only in
 * the config key that gives the region size. Each Protect method checks the player's stored region
 * count against the reg-perm limit, builds a cuboid from y 0 to 256 at the block's column, and
 * refuses it if it overlaps an existing region. Otherwise it adds the region, records it through
 * DataBase and lays stone under it. All config text is shown with & turned into §.
 */
package com.belsanix.gmail;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockPlace implements Listener {

	/**
	 * Gives access to the config and to the stored data that getNumreg reads.
	 */
	private Main m;
	/**
	 * Replaced by a new DataBase on each SaveData call.
	 */
	private DataBase db;

	public BlockPlace(Main m) {
		this.m = m;
	}

	/**
	 * Runs only after the region has been added to WorldGuard, so the stored name always belongs
	 * to a region that was created.
	 */
	public void SaveData(String nameregion, String player, int cant, Player p) {
		db = new DataBase(m);
		db.SaveData(nameregion, player, cant, p);
	}

	/**
	 * Blue protection, sized by the "blue-wool" config value.
	 */
	public void ProtectWoolBlue(Player p, int x, int y, int z) {
		try {

			int cant = 0;
			int res = 0;
			int size = 0;

			res = getNumreg(p);
			size = m.getConfig().getInt("blue-wool");
			// With reg-perm 3 and three stored names for the player, 3 < 3 fails and only the
			// protect-limit message is sent.
			cant = m.getConfig().getInt("reg-perm");
			// getNumreg counts the regions stored for the player.
			if (res < cant) {

				// The bounds start at the placed block's x and z and ignore its y. With x=100,
				// z=200 and size 16, the corners are (100,0,200) and (116,256,216).
				BlockVector3 min = BlockVector3.at(x, 0, z);
				BlockVector3 max = BlockVector3.at(x + size, 256, z + size);

				// The coordinates make the id differ for each spot. Bob at 10,64,-5 gives
				// Bob-Post-X10Y64Z-5, which the "-post-" pattern in getNumreg counts.
				String nameregion = p.getName() + "-Post-X" + x + "Y" + y + "Z" + z;

				ProtectedRegion region = new ProtectedCuboidRegion(nameregion, min, max);

				// These texts can later be replaced by CommandFlags.setFlag through /wregion flag
				// entry and exit.
				region.setFlag(Flags.GREET_MESSAGE, "You entered the protected area of: " + p.getName());
				region.setFlag(Flags.FAREWELL_MESSAGE, "You came out of the protection of: " + p.getName());

				DefaultDomain owners = region.getOwners();
				// The placer becomes the only owner, which is what CommandFlags requires before it
				// edits the region.
				owners.addPlayer(p.getName());

				RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();

				Location location = p.getLocation();

				// The region goes into the manager of the player's world, not one taken from the
				// block. One that would overlap another region is not made, and no floor is laid.
				RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));
				if (regions.getApplicableRegions(region).size() > 0) {
					p.sendMessage(m.getConfig().getString("region-protect").replace("&", "§"));
					return;
				}
				// Adding, recording and laying the floor happen in this order and only after the
				// overlap check has passed.
				regions.addRegion(region);
				SaveData(nameregion, p.getName(), cant + 1, p);
				CreateCuboid(p, x, y, z, size);
				p.sendMessage(m.getConfig().getString("protect-create").replace("&", "§"));

			} else
				p.sendMessage(m.getConfig().getString("protect-limit").replace("&", "§"));

		} catch (Exception e) {
			// Any exception stops the remaining steps and is only printed. Steps already done,
			// such as adding the region, stay done.
			e.printStackTrace();
		}

	}

	/**
	 * Same steps as the blue version, with the size read from "red-wool" after the limit check.
	 */
	public void ProtectWoolRed(Player p, int x, int y, int z) {
		try {

			int cant = 0;
			int res = 0;
			int size = 0;

			res = getNumreg(p);
			cant = m.getConfig().getInt("reg-perm");
			if (res < cant) {
				size = m.getConfig().getInt("red-wool");

				BlockVector3 min = BlockVector3.at(x, 0, z);
				BlockVector3 max = BlockVector3.at(x + size, 256, z + size);

				String nameregion = p.getName() + "-Post-X" + x + "Y" + y + "Z" + z;

				ProtectedRegion region = new ProtectedCuboidRegion(nameregion, min, max);

				region.setFlag(Flags.GREET_MESSAGE, "You entered the protected area of: " + p.getName());
				region.setFlag(Flags.FAREWELL_MESSAGE, "You came out of the protection of: " + p.getName());

				DefaultDomain owners = region.getOwners();
				owners.addPlayer(p.getName());

				RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();

				Location location = p.getLocation();

				RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));
				if (regions.getApplicableRegions(region).size() > 0) {
					p.sendMessage(m.getConfig().getString("region-protect").replace("&", "§"));
					return;
				}
				regions.addRegion(region);
				SaveData(nameregion, p.getName(), cant + 1, p);
				CreateCuboid(p, x, y, z, size);
				p.sendMessage(m.getConfig().getString("protect-create").replace("&", "§"));

			} else
				p.sendMessage(m.getConfig().getString("protect-limit").replace("&", "§"));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same steps again, with the size read from "white-wool".
	 */
	public void ProtectWoolWhite(Player p, int x, int y, int z) {
		try {

			int cant = 0;
			int res = 0;
			int size = 0;

			cant = m.getConfig().getInt("reg-perm");
			res = getNumreg(p);

			if (res < cant) {
				size = m.getConfig().getInt("white-wool");
				BlockVector3 min = BlockVector3.at(x, 0, z);
				BlockVector3 max = BlockVector3.at(x + size, 256, z + size);

				String nameregion = p.getName() + "-Post-X" + x + "Y" + y + "Z" + z;

				ProtectedRegion region = new ProtectedCuboidRegion(nameregion, min, max);

				region.setFlag(Flags.GREET_MESSAGE, "You entered the protected area of: " + p.getName());
				region.setFlag(Flags.FAREWELL_MESSAGE, "You came out of the protection of: " + p.getName());

				DefaultDomain owners = region.getOwners();
				owners.addPlayer(p.getName());

				RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();

				Location location = p.getLocation();

				RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));
				if (regions.getApplicableRegions(region).size() > 0) {
					p.sendMessage(m.getConfig().getString("region-protect").replace("&", "§"));
					return;
				}
				regions.addRegion(region);
				SaveData(nameregion, p.getName(), cant + 1, p);
				CreateCuboid(p, x, y, z, size);
				p.sendMessage(m.getConfig().getString("protect-create").replace("&", "§"));

			} else
				p.sendMessage(m.getConfig().getString("protect-limit").replace("&", "§"));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Returns how many stored entries are regions of the player
	public int getNumreg(Player p) {
		// For the list [Bob-…, Ann-…, Bob-…] and player Bob the result is 2.
		FileConfiguration database = m.getData();
		int res = 0;

		for (String busca : database.getStringList("value")) {
			// The name is matched case-insensitively, up to the "-post-" that follows it in every
			// region name, so "Al" does not match entries of "Alex".
			if (busca.matches("(?i)(" + p.getName() + ")-post-.*")) {
				res++;
			}
		}

		return res;
	}

	/**
	 * Returns true when at least one region containing the block has a non-empty id. The loop
	 * keeps only the last id, which is enough for that test.
	 */
	public boolean VerificaRegion(Player p, Location location) {
		RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();

		RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));

		// Whole-block coordinates, so the query covers the block's cell rather than an exact
		// point.
		BlockVector3 locblock = BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ());
		ApplicableRegionSet regionsAtLocation = regions.getApplicableRegions(locblock);

		String nombreregion = "";

		for (ProtectedRegion region : regionsAtLocation) {
			nombreregion = region.getId();
		}

		if (nombreregion.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets stone in a single layer at yblock - 1, over size by size columns starting at the
	 * block's x and z. With size 16 that covers x to x+15 and z to z+15.
	 */
	public void CreateCuboid(Player p, int xblock, int yblock, int zblock, int size) {
		// The world is looked up by the player's world name, so the floor goes into the player's
		// world.
		World world = Bukkit.getWorld(p.getWorld().getName());
		double startX = xblock;
		double startZ = zblock;
		Material material = Material.STONE;
		for (int x = 0; x < size; x++) {
			for (int z = 0; z < size; z++) {
				for (int y = 0; y < size; y++) {
					Location loc = new Location(world, startX + x, yblock - 1, startZ + z);
					if (!(y == 10) && !(y == 0)) {
						loc.getBlock().setType(material);
					} else {
						loc.getBlock().setType(material);

					}

				}
			}
		}
	}

	/**
	 * Entry point for every block placement. Only protection wool placed outside existing regions
	 * leads to a Protect call.
	 */
	@EventHandler
	public void onBlockPlaceEvent(BlockPlaceEvent event) {
		try {

			Player player = event.getPlayer();
			// The material is compared by name, so only items whose type is LEGACY_WOOL go
			// further. Any other block is placed without interference.
			String bloque = String.valueOf(event.getItemInHand().getType());

			if (bloque.equals("LEGACY_WOOL")) {

				String blockname = player.getItemInHand().getItemMeta().getDisplayName();
				FileConfiguration config = m.getConfig();
				ItemStack item = event.getItemInHand();
				Location location = event.getBlock().getLocation();

				// The region check runs before the colour checks. Inside an existing region only a
				// wool named as a protection item is cancelled.
				if (VerificaRegion(player, location) == false) {

					// Each colour needs both the data value that /wget gives that wool (11 blue,
					// 14 red, 0 white) and its exact display name. Plain or renamed wool matches
					// none and is placed as a normal block.
					if (item.getDurability() == 11 && blockname.equals("BlueProtection")) {

						// The placed block's coordinates, not the player's, become the region
						// corner and the id.
						int x = event.getBlock().getLocation().getBlockX();
						int y = event.getBlock().getLocation().getBlockY();
						int z = event.getBlock().getLocation().getBlockZ();

						ProtectWoolBlue(player, x, y, z);
					}

					if (item.getDurability() == 14 && blockname.equals("RedProtection")) {

						int x = event.getBlock().getLocation().getBlockX();
						int y = event.getBlock().getLocation().getBlockY();
						int z = event.getBlock().getLocation().getBlockZ();
						ProtectWoolRed(player, x, y, z);

					}

					if (item.getDurability() == 0 && blockname.equals("WhiteProtection")) {

						int x = event.getBlock().getLocation().getBlockX();
						int y = event.getBlock().getLocation().getBlockY();
						int z = event.getBlock().getLocation().getBlockZ();
						ProtectWoolWhite(player, x, y, z);

					}
				} else if (blockname.matches("(White|Blue|Red)Protection")) {
					// Inside a region, wool named WhiteProtection, BlueProtection or RedProtection
					// is refused and its placement cancelled. Any other wool there is placed
					// normally.
					player.sendMessage(config.getString("region-protect").replace("&", "§"));
					event.setCancelled(true);
				}

			}

		} catch (Exception e) {
			// The exception is only printed and the event is left uncancelled, so the block is
			// still placed.
			e.printStackTrace();
		}
	}

}
