/*
 * Handles the stopfly subcommands reload, add and remove for players, reading the config, messages
 * and regions files from Main on every call. Add and remove edit the string list at
 * StopFly.<world>.regions in the regions file. They rebuild that list entry by entry, write it
 * back with set and save it through Main. Reload re-reads config, messages and regions in turn,
 * then runs registerFiles. Chat text comes from the message file, with & swapped for the § colour
 * prefix.
 */
package com.belsanix.gmail;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	
	private Main plugin;
	
	public Commands(Main plugin) {
		this.plugin = plugin;
	}

	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		FileConfiguration config = plugin.getConfig();
		
		// The locale setting plus .yml names the message file, so a locale of en gives en.yml.
		String locale = config.getString("locale") + ".yml";
		FileConfiguration message = plugin.getMessage(locale);
		FileConfiguration regions = plugin.getRegions();
		
		// Returning false for console senders, or when no subcommand is given, makes Bukkit print
		// the command's usage text.
		if (!(sender instanceof Player)) {
			return false;
		}
		
		Player player = (Player) sender;
		
		if (args.length <= 0) {
			return false;
		}
		
		if (args[0].equalsIgnoreCase("reload")) {
			
			// A sender without stopfly.admin gets the noPermission text, and the method still
			// returns true, so no usage text follows.
			if( sender.hasPermission("stopfly.admin")) {
			
			plugin.reloadConfig();
			plugin.saveDefaultConfig();
			plugin.ReloadMessage(locale);
			plugin.ReloadRegions();
			plugin.registerFiles();
			// This calls getMessage afresh, so creload is read from the message configuration
			// loaded by the steps above.
			sender.sendMessage(plugin.getMessage(locale).getString("creload").replace("&", "§"));
			}else {
				sender.sendMessage(message.getString("noPermission").replace("&", "§"));
			}
			
			return true;
		}	
			
		
		if (args[0].equalsIgnoreCase("add")) {
			if( sender.hasPermission("stopfly.add")) {
				
				// When no world name is given, the command ends silently with true.
				if (args.length <2) return true;
				
				List<String> regiones = new ArrayList<>();
				
				// Both names are stored lowercased, and the world key match below uses equals, so
				// only lower-case world keys are found.
				String nombremundo = args[1].toLowerCase();				
				
				if (args.length >= 3) {					
					
					String nombreregion = args[2].toLowerCase();				
				
				if (regions.contains("StopFly")) {
					
					// On a matching world key, the stored list is copied into regiones, leaving
					// out any entry that equals the new name when case is ignored.
					for (String path: regions.getConfigurationSection("StopFly").getKeys(false)) {
						if (path.equals(nombremundo)) {
		
							regiones = new ArrayList<>();
							
							int ht = regions.getStringList("StopFly." + nombremundo + ".regions").size();					
							
							boolean existe = false;
							
							for (int i =0; i < ht; i++) {
								
								// With stored [Spawn, market] and the name spawn, Spawn sets
								// existe and is left out, so only existingRegion is sent and
								// nothing is saved.
								if (regions.getStringList("StopFly." + nombremundo + ".regions").get(i).equalsIgnoreCase(nombreregion)) {
									
									existe = true;
								}else {
									regiones.add(regions.getStringList("StopFly." + nombremundo + ".regions").get(i));
								}
								
							}
							
							if (existe) player.sendMessage(message.getString("existingRegion").replace("&", "§").replaceAll("%regionname%", nombreregion));
							else {
								// The new name is appended, and the whole list replaces the stored
								// one before it is written to disk.
								regiones.add(nombreregion);
								regions.set("StopFly." + nombremundo + ".regions", regiones);	
								player.sendMessage(message.getString("addRegion").replace("&", "§"));		
								plugin.saveRegions();
							}
							
							return true;
						}
					}
				}
				
				// World not listed yet: start a new region list for it
				List<String> regionesnueva = new ArrayList<>();
				
				// This is also reached when the StopFly section is absent; the world then starts
				// with this single region, which is saved and re-read from disk.
				regionesnueva.add(nombreregion);
				
				regions.set("StopFly." + nombremundo + ".regions", regionesnueva);	
				
				plugin.saveRegions();
				
				plugin.ReloadRegions();
				
				regionesnueva.clear();
				
				player.sendMessage(message.getString("addRegion").replace("&", "§"));

				}else {
					// When only a world is given, the player is asked for a region name.
					player.sendMessage(message.getString("addNameRegion").replace("&", "§"));
				}
			}else {
				// Without stopfly.add the method returns false, so Bukkit shows usage text instead
				// of a permission message.
				return false;
			}
			
			return true;
			
		}
			
		if (args[0].equalsIgnoreCase("remove")) {
			if( sender.hasPermission("stopfly.remove")) {
				
				if (args.length <2) return true;
				
				List<String> regiones = new ArrayList<>();
				
				String nombremundo = args[1].toLowerCase();				
				
				if (args.length >= 3) {
				
					String regioneliminar = args[2].toLowerCase();
					
				if (regions.contains("StopFly")) {
					
					// This is the same rebuild as for add, so removing spawn from [Spawn, market]
					// leaves [market] in regiones.
					for (String path: regions.getConfigurationSection("StopFly").getKeys(false)) {
						if (path.equals(nombremundo)) {
		
							regiones = new ArrayList<>();
							
							int ht = regions.getStringList("StopFly." + nombremundo + ".regions").size();	
							
							boolean existe = false;
							
							for (int i =0; i < ht; i++) {
								
								if (regions.getStringList("StopFly." + nombremundo + ".regions").get(i).equalsIgnoreCase(regioneliminar)) {
									
									regiones.remove(regioneliminar);
									existe = true;
									
								}else {
									regiones.add(regions.getStringList("StopFly." + nombremundo + ".regions").get(i));
								}
								
							}
							
							// When no entry matched, nothing is written; otherwise the shorter
							// list is saved and the file is re-read.
							if (!existe) player.sendMessage(message.getString("nonExistingRegion").replace("&", "§").replaceAll("%regionname%", regioneliminar));
							else {
								regions.set("StopFly." + nombremundo + ".regions", regiones);	
								player.sendMessage(message.getString("regionDelete").replace("&", "§"));		
								plugin.saveRegions();
								
								plugin.ReloadRegions();
							}
							
							return true;
						}
					}						
				}				

				}else {
					player.sendMessage(message.getString("removeNameRegion").replace("&", "§"));
				}
			}else {
				return false;
			}
			
			// An unknown world, or a regions file without StopFly, ends here with no message.
			return true;
			
		}		
		
		
		// Any other subcommand returns false.
		return false;
	}

}
