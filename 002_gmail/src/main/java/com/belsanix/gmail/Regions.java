/*
 * Reports whether a player stands inside a WorldGuard region whose id is listed for the player's
 * current world in the regions file. WorldGuard supplies the regions that apply at the player's
 * block position. Each region id is then compared, ignoring case, with every name under
 * StopFly.<world>.regions.
 */
package com.belsanix.gmail;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Regions {
	
	private Main plugin;
	
	public Regions(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean verificaRegionCercana(Player p) {
		
		boolean flag = false;
		
		RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
		RegionManager regions = container.get(BukkitAdapter.adapt(p.getLocation().getWorld()));
		
		FileConfiguration regionsdata = plugin.getRegions();
		
		// Block coordinates are floored, so a player at x 10.7 is tested at block 10.
		BlockVector3 locblock = BlockVector3.at(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ());
		ApplicableRegionSet regionsAtLocation = regions.getApplicableRegions(locblock);

		for (ProtectedRegion region : regionsAtLocation) {
			// Regions with an empty id are skipped.
			if (region.getId().length() > 0) {			
				
				int ht = regionsdata.getStringList("StopFly." + p.getWorld().getName() + ".regions").size();	
				
				for( String regionstring : regionsdata.getConfigurationSection("StopFly").getKeys(false)) {				
					for ( int i = 0; i < ht; i++) {		
						
						String regdata = regionsdata.getStringList("StopFly."+ p.getWorld().getName() + ".regions").get(i);
											
						

						if (regdata.equalsIgnoreCase(region.getId())) {				
							flag = true;
							
						}					
											
					}
				}	
			}
			
		}		

		// flag stays false when no region applies or none is listed. Every applicable region is
		// checked, because the loops have no early exit.
		return flag;
	}

}
