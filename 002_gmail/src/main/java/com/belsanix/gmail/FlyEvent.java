/*
 * On every player move, a player who is flying inside a listed WorldGuard region loses the ability
 * to fly and gets the NotFly message, unless they hold stopfly.freepass or are an operator.
 */
package com.belsanix.gmail;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FlyEvent implements Listener {
	
	private Main plugin;
	
	public FlyEvent(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void move(PlayerMoveEvent event) {
		
		Player p = event.getPlayer();
		
		Regions reg = new Regions(plugin);
		
		FileConfiguration config = plugin.getConfig();
		String locale = config.getString("locale") + ".yml";
		FileConfiguration message = plugin.getMessage(locale);
		
		// isFlying is tested first, so the region lookup runs only for flying players.
		if (p.isFlying() && reg.verificaRegionCercana(p)) {
			if (!p.hasPermission("stopfly.freepass") && !p.isOp()) {

				p.setAllowFlight(false);
				p.sendMessage(message.getString("NotFly").replace("&", "§"));
			}
			
		}
	}

}
