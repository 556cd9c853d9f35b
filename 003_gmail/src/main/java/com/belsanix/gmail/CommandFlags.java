/*
 * Changes flags and members of the WorldGuard regions that contain a given location, acting only
 * on regions whose owners are exactly the calling player. Both methods fetch the region manager
 * for the location's world and list the regions containing the block. For each qualifying region
 * they apply the change chosen by an integer type and send its config message. Commands calls them
 * with the player's current position.
 */
package com.belsanix.gmail;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFlags {

	private Main m;

	public CommandFlags(Main m) {
		this.m = m;
	}

	/**
	 * Type 1 sets the entry message and type 2 the exit message, both from message. Type 3 denies
	 * and type 4 allows PvP, and both ignore message. Any other type changes nothing and sends
	 * nothing.
	 */
	public void setFlag(Player p, Location location, String message, int type) {
		try {
			FileConfiguration config = m.getConfig();
			RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();

			RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));

			BlockVector3 locblock = BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ());
			ApplicableRegionSet regionsAtLocation = regions.getApplicableRegions(locblock);

			String nombreregion = "";
			String owner = "";

			for (ProtectedRegion region : regionsAtLocation) {
				nombreregion = region.getId();
				// The owner set is turned into text and compared with the lower-cased name in
				// brackets. For Bob it must read [bob], so a region with a second owner, such as
				// [ann, bob], is skipped.
				owner = region.getOwners().getPlayers().toString();

				if (nombreregion.length() > 0 && owner.equals("[" + p.getName().toLowerCase() + "]")) {
					// Every qualifying region is changed and sends its own message, so overlapping
					// owned regions give the message more than once. With no qualifying region,
					// nothing is sent.
					switch (type) {

					case 1:
						region.setFlag(Flags.GREET_MESSAGE, message);
						p.sendMessage(config.getString("entry-message").replace("&", "§"));
						break;
					case 2:
						region.setFlag(Flags.FAREWELL_MESSAGE, message);
						p.sendMessage(config.getString("exit-message").replace("&", "§"));
						break;
					case 3:
						region.setFlag(Flags.PVP, StateFlag.State.DENY);
						p.sendMessage(config.getString("pvp-disabled").replace("&", "§"));
						break;
					case 4:
						region.setFlag(Flags.PVP, StateFlag.State.ALLOW);
						p.sendMessage(config.getString("pvp-enabled").replace("&", "§"));
						break;
					}
				}

			}

		} catch (Exception e) {
			// Any exception, such as an unloaded world manager, is only printed. The player gets
			// no message.
			e.printStackTrace();
		}

	}

	/**
	 * Type 1 adds and type 2 removes member as a player name in the region's members, under the
	 * same owner test as setFlag. Other types do nothing.
	 */
	public void setMember(Player p, Location location, String member, int type) {
		try {
			FileConfiguration config = m.getConfig();
			RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();

			RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));

			BlockVector3 locblock = BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ());
			ApplicableRegionSet regionsAtLocation = regions.getApplicableRegions(locblock);

			String nombreregion = "";
			String owner = "";
			for (ProtectedRegion region : regionsAtLocation) {
				nombreregion = region.getId();
				owner = region.getOwners().getPlayers().toString();

				DefaultDomain members = region.getMembers();

				if (nombreregion.length() > 0 && owner.equals("[" + p.getName().toLowerCase() + "]")) {
					switch (type) {
					case 1:
						members.addPlayer(member);
						p.sendMessage(config.getString("member-added").replace("&", "§"));
						break;
					case 2:
						members.removePlayer(member);
						p.sendMessage(config.getString("member-removed").replace("&", "§"));
						break;
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
