/*
 * Turns a numbered spawn slot from the plugin config into a world location and schedules a delayed
 * teleport task for the player who asked. TeleportSpawn reads the slot's world name and integer
 * coordinates and stores the location and player in the fields. It then hands both to a Timersp
 * scheduled once on this instance's Timer.
 */
package com.belsanix.gmail;

import java.util.Timer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class TimerTeleport implements Listener {
	Timer timer = new Timer();
	Timersp tp = new Timersp(getLoc(),getPlayer()); 
	
	private final main m;
	private Location loc;
	private Player p;
	Plugin pl;
	
	public TimerTeleport(main main,Plugin plugin) {
		this.m=main;
		pl=plugin;
	}
	public void TeleportSpawn(CommandSender sender,String namesp,int cont){
		Player p=(Player)sender;
		setPlayer(p);
		pl.getConfig().set("Spawn"+cont+".name",namesp);
		int x=pl.getConfig().getInt("Spawn"+cont+".x");
		int y=pl.getConfig().getInt("Spawn"+cont+".y");
		int z=pl.getConfig().getInt("Spawn"+cont+".z");
		String mundo=pl.getConfig().getString("Spawn"+cont+".world");
		setLoc(new Location(Bukkit.getWorld(mundo), x, y, z));
		Timersp tsp = new Timersp(getLoc(), getPlayer());
		// The delay is stored in seconds and java.util.Timer takes milliseconds, so a configured
		// value of "3" gives 3000 ms.
		int seconds = Integer.parseInt(pl.getConfig().getString("timetoteleport"));
		int timetp =  seconds*1000;
		timer.schedule(tsp,timetp);
	}
	public Player getPlayer() {
		return p;
	}
	public void setPlayer(Player p) {
		this.p = p;
	}
	public Location getLoc() {
		return loc;
	}
	public void setLoc(Location loc) {
		this.loc = loc;
	}
}
