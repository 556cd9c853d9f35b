package com.belsanix.gmail;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class messages implements CommandExecutor {
	
	/**
	 * Only builds the confirmation text; nothing is sent or removed here.
	 */
	public String DeleteSpawn(CommandSender sender,String nom){
		Player p=(Player)sender;
		String s = "Spawn: " +nom+" Eliminado exitosamente!";
		return s;
	}	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String label,String[]args){
							
		return true;
	}
}
