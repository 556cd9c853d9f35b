/*
 * Plugin entry point that registers the move listener and the stopfly command executor. It then
 * prepares config.yml, regions.yml and the locale file under language/ in the data folder. The
 * regions and message data are each kept as a FileConfiguration loaded on first use, paired with
 * its backing File. The Reload methods re-read the file from disk with bundled jar resources as
 * defaults, and the save methods write it back. registerFiles sets both file paths and writes
 * defaults for any file that does not exist yet.
 */
package com.belsanix.gmail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private String rutaConfig;

	private FileConfiguration database = null;
	private File databasefile = null;
	
	private FileConfiguration messages = null;
	private File messagesfile = null;
	
	public void onEnable() {
		
		try {
		
		// The update-check setting and result only choose the console message; iniciar runs on
		// every branch. Any exception is printed rather than rethrown.
		UpdateChecker updater = new UpdateChecker(this, 74968);
		if (getConfig().getBoolean("update-check") == true) {
		if (updater.checkForUpdates() == true) {

	    	iniciar();
	    	
	    	Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[StopFly] - " + "Recommend updating the plugin immediately: https://www.spigotmc.org/resources/stopfly-1-14-1-15.74968/");
	    
		}else {

	    	iniciar();
	    	
	    	Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[StopFly] Activated correctly!");

		}
		}else {

			iniciar();
			
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[StopFly] - " + "Remember to activate the verification of updates from config.yml");
			
			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[StopFly] Plugin enabled but maybe outdated!");
			
		}
		
		}catch (Exception e) {
				e.printStackTrace();
		}
	
	}
	
	public void onDisable() {

		
		getLogger().info("[StopFly] Plugin desactivado");
		
		// saveDefaultConfig writes the bundled config only when config.yml is missing, so user
		// edits are kept.
		saveDefaultConfig();
				
	}
	
	public void iniciar() {
		
		registerEvents();
		registerCommands();
		// Files are registered after the listener and the command executor.
		registerFiles();
		
	}
	
	public void registerFiles() {
		
		registerConfig();
		registerRegions();
		
		// The locale is read after registerConfig, so a freshly written default config can supply
		// it.
		String locale = getConfig().getString("locale") + ".yml";

		registerMessage(locale);		
	}

	
	public void registerCommands() {
		
		getCommand("stopfly").setExecutor(new Commands(this));
		
	}

	
	public void registerEvents() {
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new FlyEvent(this), this);

		
		
	}
	
	//ONLY CONFIG.yml
	
	public void registerConfig() {
		
		File config = new File(this.getDataFolder(), "config.yml");
		
		rutaConfig = config.getPath();
		
		// Defaults are copied and saved only when config.yml does not exist yet.
		if (!config.exists()) {
			 this.getConfig().options().copyDefaults(true);
			 saveDefaultConfig();	
		}
		
	}
	
	// language files

	public FileConfiguration getMessage(String locale) {
		
		if (messages == null) {
			ReloadMessage(locale);
		}
 			
		return messages;
	}
	
	public void ReloadMessage(String locale) {
		
		// The path is built from locale only while nothing is loaded. Later calls re-read the same
		// file, and locale then only picks the bundled defaults.
		if (messages == null) {
		messagesfile = new File(getDataFolder(), "language/"+ locale );	
		}
		
		messages = YamlConfiguration.loadConfiguration(messagesfile);
		
		try {
			// When the jar holds language/<locale>, it becomes the defaults, so keys missing from
			// the user's file still resolve.
			InputStream defStream = this.getResource("language/"+locale);
			if(defStream != null) {
				Reader defConfigStream = new InputStreamReader(defStream, "UTF8");
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				messages.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}
		
	}
	
	public void saveMessage() {
		
		try {
			messages.save(messagesfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void registerMessage(String locale ) {
		
		messagesfile = new File(getDataFolder(), "language/"+ locale );
		
		// A missing locale file is created from the bundled text by copying defaults into the
		// loaded configuration and saving it.
		if (!messagesfile.exists()) {
			getMessage(locale).options().copyDefaults(true);
			saveMessage();
		}
		
	}
	
	//DATABASE 
	

	public FileConfiguration getRegions() {
		
		if (database == null) {
			ReloadRegions();
		}
		return this.database;
	}
	
	public void ReloadRegions() {
		
		// As with messages, the path is set only before the first load; each call re-parses
		// regions.yml from disk.
		if (database == null) {
			databasefile = new File(getDataFolder(), "regions.yml");
		}
		
		database = YamlConfiguration.loadConfiguration(databasefile);
		
		try {
			// The regions.yml bundled in the jar becomes the default layer under the file read
			// from disk.
			Reader defConfigStream = new InputStreamReader(this.getResource("regions.yml"),"UTF8");
			if(defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				database.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
	
	public void saveRegions() {
	
		try {
			database.save(databasefile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void registerRegions() {
		
		databasefile = new File(getDataFolder(), "regions.yml");
		
		// A missing regions.yml is created by copying the defaults into the loaded configuration
		// and saving it.
		if (!databasefile.exists()) {
			getRegions().options().copyDefaults(true);
			saveRegions();
		}
		
	}
	
	
}
