/*
 * Removes the WorldGuard region a player stands in, both from WorldGuard's region manager and from
 * the "value" list in database.yml. RegionDelete takes the region at the player's block and allows
 * removal for holders of woolprotect.admin or for a sole owner. It reports the result with
 * messages from config.yml. DeleteFromData handles the data file and then saves and reloads
 * through Main.
 */
package com.belsanix.gmail;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RegDelete {
    
    private Main m;

    public RegDelete(Main m){
        this.m = m;
    }

    public void RegionDelete(Player p, Location location){
       try {
    
        FileConfiguration config = m.getConfig();
    	RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
		RegionManager regions = container.get(BukkitAdapter.adapt(location.getWorld()));
		BlockVector3 locblock = BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ());
		ApplicableRegionSet regionsAtLocation = regions.getApplicableRegions(locblock);

		String nombreregion = "";
		String owner = "";
		// When several regions cover the block, only the last one iterated is kept for both name
		// and owner.
		for(ProtectedRegion region : regionsAtLocation) {
			nombreregion = region.getId();
			// The owner set prints as "[steve]", so the check below matches only when the player
			// is the single owner, while a region with two owners prints both names and never
			// matches.
			owner =  region.getOwners().getPlayers().toString();
		}

		// Holders of woolprotect.admin remove the region they stand in without any ownership check.
		if (p.hasPermission("woolprotect.admin") && nombreregion.length() > 0) {
			
			DeleteFromData(nombreregion); // eliminar la region de la base de datos
			regions.removeRegion(nombreregion); // eliminar la region de WorldGuard
		
			// '&' is replaced with '§', Bukkit's color code prefix, so messages in config.yml can
			// use & color codes.
			p.sendMessage(config.getString("remove-protection-admin").replace("&", "§"));
		}else {
			 
			if (owner.equals("[" + p.getName().toLowerCase() + "]")) {
				DeleteFromData(nombreregion); // eliminar la region de la base de datos
				regions.removeRegion(nombreregion); // eliminar la region de WorldGuard
				p.sendMessage(config.getString("remove-protection").replace("&", "§"));
			} else { 
				p.sendMessage(config.getString("protection-not-removed").replace("&", "§"));
			}
		}		
       } catch (Exception e) {
        e.printStackTrace();
       }

    }
    
    public void DeleteFromData(String nombreregion) {
      
        try {

            FileConfiguration database = m.getData();
            List<String> regionlist = null;
            List<String> regionlist2 = database.getStringList("value");

            // Only the first matching entry is changed: indexOf finds its position, and it is set
            // to null in place rather than removed, so the other indexes stay the same.
            if (regionlist2.contains(nombreregion)) {
            	int index = regionlist2.indexOf(nombreregion);
            	regionlist =  database.getStringList("value");
            	regionlist.set(index, null);
            	database.set("value", regionlist);
            	m.saveData();
            	m.ReloadData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
