/*
 * Plugin entry point. On enable it binds the setspawn, delspawn, spawn and avcreload commands to
 * separate spawns executors, which all share this plugin's config, and registers the plugin as an
 * event listener. It writes the default config.yml if none exists; its own command and move
 * handlers return true without acting.
 */
package com.belsanix.gmail;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	FileConfiguration config = getConfig();
	File cfile;	
	Plugin pl = this;
	@Override
	public void onEnable(){
		
		// Each command gets its own spawns instance, but spawn slots live only in the shared
		// config, so no slot state is split between them.
		getCommand("setspawn").setExecutor(new spawns(this,pl));
		getCommand("delspawn").setExecutor(new spawns(this,pl));
		getCommand("spawn").setExecutor(new spawns(this,pl));
		getCommand("avcreload").setExecutor(new spawns(this,pl));
		
		this.getServer().getPluginManager().registerEvents(this, this);
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this,this);	
		getLogger().info("[AvC] Plugin activado");
		saveDefaultConfig();		
	}	

	@Override
	public void onDisable(){
		getLogger().info("[AvC] Plugin desactivado");
		saveDefaultConfig();
	} 

	public boolean onCommand(CommandSender sender,Command cmd, String label,String[]args){
		return true;
	}
	@EventHandler
	public boolean onMove(PlayerMoveEvent e){
		return true;
	}	
}
