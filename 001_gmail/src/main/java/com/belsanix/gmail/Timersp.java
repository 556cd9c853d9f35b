package com.belsanix.gmail;

import java.util.TimerTask;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Timersp extends TimerTask {
	
	private Location loc;
	private Player p;
	
	public Timersp(Location loc,Player p) {
		this.loc=loc;
		this.p=p;
	}
	/**
	 * Run by the timer once the delay has passed: takes the player to the spawn.
	 */
	@Override
	public void run() {
		p.teleport(loc);
	}
}
