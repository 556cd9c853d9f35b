/*
 * Builds the deletion confirmation text for a spawn name; its command handler returns true without
 * acting.
 */
package com.belsanix.gmail;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class messages implements CommandExecutor {
	
	public String DeleteSpawn(CommandSender sender,String nom){
		return "Spawn: " +nom+" Eliminado exitosamente!";
	}	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String label,String[]args){
							
		return true;
	}
}
