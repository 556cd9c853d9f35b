/*
 * Records region names in the "value" list of the plugin's data file and reads that list back,
 * using Main to load, save and reload the YAML data. SaveData adds the player to "user-reg" only
 * when the name differs from the last entry there. In both branches it then adds the lower-cased
 * region name to "value", saves and reloads.
 */
package com.belsanix.gmail;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class DataBase {
    
    private Main m;
    private String player;
    private String region;

    public DataBase(Main m){
        this.m = m;
    }

    public void SaveData(String nameregion, String player, int cant, Player p){
    	try {
        	
    		FileConfiguration database = m.getData();
            List<String> list = null;
            List<String> user = null;
            List<String> players = database.getStringList("user-reg");

            String nombre = "";
            
            // After the loop nombre holds only the last entry of "user-reg", or stays empty when
            // that list is empty.
            for (int i = 0; i < players.size(); i++) {
				nombre = players.get(i);
			}
            
            p.sendMessage(nombre);
            
            // Example: with "user-reg" = [alex, sam], a call for sam skips re-adding sam, while a
            // call for alex appends alex again.
            if (!nombre.equals(player)) {
            	
                if (database.getStringList("user-reg") != null)
                	user = database.getStringList("user-reg");
                else
                	user = new ArrayList<String>();
                
                user.add(player);
            	database.set("user-reg", user);
            	
                if (database.getStringList("value") != null)
                	list = database.getStringList("value");
                else
                	list = new ArrayList<String>();
                
                list.add(nameregion.toLowerCase());
                database.set("value", list);
                // Saving must come before reloading, because ReloadData rebuilds the configuration
                // from disk and would drop unsaved additions.
                m.saveData();
                m.ReloadData();
			
            }else {
            	
                if (database.getStringList("value") != null)
                	list = database.getStringList("value");
                else
                	list = new ArrayList<String>();
                
                list.add(nameregion.toLowerCase());
                database.set("value", list);
                m.saveData();
                m.ReloadData();
			}
 
    	}catch(Exception e) {
    	e.printStackTrace();
    	}
    }
    
    /**
     * Returns a copy of "value", the region names SaveData stores, which is empty when that key is missing.
     */
    public ArrayList<String> ListarRegiones() {
    	ArrayList<String> lista = new ArrayList<>();
    	FileConfiguration data = m.getData();
        
    	for (String reg : data.getStringList("value")) {
    		lista.add(reg);
		}
    	return lista;
    }
        
}
