/*
 * Sets up the plugin: it binds four commands to Commands instances, registers the BlockPlace
 * listener and holds the database.yml configuration. Other classes read that configuration through
 * getData and write it back by calling saveData and then ReloadData. getData loads the file on
 * first use, so callers need not load it first.
 */
package com.belsanix.gmail;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    private String rutaConfig;
    private FileConfiguration database = null;
    private File databasefile = null;
	
    @Override
    public void onEnable()
    {        
        try {
        	
			// Each command gets its own Commands instance, and all of them share this plugin
			// object.
			this.getCommand("wreload").setExecutor(new Commands(this));
			this.getCommand("wlist").setExecutor(new Commands(this));
			this.getCommand("wget").setExecutor(new Commands(this));
			this.getCommand("wregion").setExecutor(new Commands(this));
			
			this.registerEvents();
			this.registerConfig();
			this.registerData();
			
			getLogger().info("[AvC] Plugin activado");
			
		} catch (Exception e) {
			e.printStackTrace();
		}    	
    }

    @Override
    public void onDisable()
    {
    	
    	getLogger().info("[AvC] Plugin desactivado");
    	saveDefaultConfig();
    }
    
    public void registerEvents()
    {
    	PluginManager pm = getServer().getPluginManager();
    	pm.registerEvents(new BlockPlace(this),this);
    }
    
    public void registerConfig()
    {
        File config = new File(this.getDataFolder(),"config.yml");
        rutaConfig = config.getPath();
        if (!config.exists())
        {
         this.getConfig().options().copyDefaults(true);
         saveDefaultConfig();
        }
    }
    
    public FileConfiguration getData()
    {
       // The first call loads the file, and later calls return the same object until ReloadData
       // replaces it.
       if (database == null)
       {
           ReloadData();
       }
       return database;
    }
    
    public void ReloadData()
    {
       // The file handle is set only on the first load, and later reloads reuse whatever
       // databasefile already points at, including the one registerData assigns.
       if (database == null)
       {
    		databasefile = new File(getDataFolder(), "database.yml");	   
       }
       
       database = YamlConfiguration.loadConfiguration(databasefile);
       
       // Look for defaults in the jar
       Reader defConfigStream;
       try {
    	   
    		// Defaults from the database.yml bundled in the plugin jar sit beneath the loaded
    		// values, so a key missing on disk reads its bundled value.
    		defConfigStream = new InputStreamReader(this.getResource("database.yml"), "UTF8");
    		if (defConfigStream != null)
    		{
    		    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
    		    database.setDefaults(defConfig);
    		}
    	   
       } catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
       }

     }
     
    public void saveData()
    {
    	try {
    		database.save(databasefile);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }

    public void registerData()
    {
    	databasefile = new File(getDataFolder(), "database.yml");
    	if (!databasefile.exists())
    	{
          // With copyDefaults on, the save below writes the bundled defaults into the new file.
          this.getData().options().copyDefaults(true);
          saveData();
    	}
    }
}
