/*
 * Handles the spawn commands against four config slots, Spawn1 to Spawn4, each holding a name, a
 * world and integer x, y and z. onCommand checks permissions, then scans the slot names s1 to s4
 * in order. setspawn writes into the first empty or same-named slot, delspawn clears the slot
 * matching a name, and spawn passes the matching slot to a delayed teleport. setSpawn and
 * setSpawnNull save each change to disk and reload it at once.
 */
package com.belsanix.gmail;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class spawns implements CommandExecutor {
	
	private final main m;
	
	messages ms = new messages();
	Plugin pl;
	
	public spawns(main main,Plugin p){
		this.m=main;
		pl=p;
	}
	/**
	 * A fresh TimerTeleport per request, so each teleport is scheduled on its own Timer and shares
	 * no fields with earlier ones.
	 */
	public void TeleportSpawn(CommandSender sender, String namesp, int cont){
		TimerTeleport tp = new TimerTeleport(m,pl);
			tp.TeleportSpawn(sender, namesp, cont);
	}	
	public void DeleteSpawn(CommandSender sender,String nom){
		String s1 = pl.getConfig().getString("Spawn1.name");
		String s2 = pl.getConfig().getString("Spawn2.name");
		String s3 = pl.getConfig().getString("Spawn3.name");
		String s4 = pl.getConfig().getString("Spawn4.name");
		// The counter walks slots 1 to 4, and each branch fires only on its own slot number. The
		// first slot whose stored name matches, ignoring case, is cleared, and nothing happens
		// when none matches.
		int cont=0;
		while(cont<=5){
			cont++;
			if(s1!=null && s1.equalsIgnoreCase(nom)&&cont==1){
				setSpawnNull(cont);
				break;
			}else if(s2!=null && s2.equalsIgnoreCase(nom)&&cont==2){
				setSpawnNull(cont);
				break;
			}else if(s3!=null && s3.equalsIgnoreCase(nom)&&cont==3){
				setSpawnNull(cont);
				break;
			}else if(s4!=null && s4.equalsIgnoreCase(nom)&&cont==4){
				setSpawnNull(cont);
				break;
			}
		}
	}
	
	public void setSpawn(CommandSender sender,String namep,int cont){
		Player p=(Player)sender;
		// & is swapped for §, the section sign the game reads as a formatting code, so config
		// messages can use &-codes.
		p.sendMessage(pl.getConfig().getString("setspawn").replace("&","§")+namep);
		pl.getConfig().set("Spawn"+cont+".name", namep);
		pl.getConfig().set("Spawn"+cont+".world", p.getWorld().getName());
		// Casting to int truncates toward zero, so an x of -3.7 is stored as -3 and 12.9 as 12.
		pl.getConfig().set("Spawn"+cont+".x", (int)p.getLocation().getX());
		pl.getConfig().set("Spawn"+cont+".y", (int)p.getLocation().getY());
		pl.getConfig().set("Spawn"+cont+".z", (int)p.getLocation().getZ());
		// Saving and then reloading keeps config.yml on disk and the in-memory copy in step before
		// the next lookup.
		pl.saveConfig();
		pl.reloadConfig();
	}
	public void setSpawnNull(int cont){
		// Setting each key to null removes it, so the slot reads as empty and setspawn can reuse
		// it.
		pl.getConfig().set("Spawn"+cont+".name", null);
		pl.getConfig().set("Spawn"+cont+".world",null);
		pl.getConfig().set("Spawn"+cont+".x", null);
		pl.getConfig().set("Spawn"+cont+".y", null);
		pl.getConfig().set("Spawn"+cont+".z", null);
		pl.saveConfig();
		pl.reloadConfig();
	}		
	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String label,String[]args){
		// avcreload is matched on the typed label, not the command name, and runs before the
		// player check, so the console may use it.
		if(label.equalsIgnoreCase("avcreload")){
			if(sender.hasPermission("avc.admin.reload")){
				pl.reloadConfig();
				// After the file is reread, saveDefaultConfig recreates config.yml from the
				// bundled default only when it is missing.
				pl.saveDefaultConfig();
				sender.sendMessage("Config reload");
			}else sender.sendMessage(pl.getConfig().getString("nopermission").replace("&","§"));
			return true;
		}
		// The other commands work on the sender as a player, so the console gets their usage.
		if(!(sender instanceof Player)) return false;
		if(cmd.getName().equalsIgnoreCase("setspawn")){
			if(sender.hasPermission("avc.admin.setspawn")){
				Player p=(Player)sender;
				String s1 = pl.getConfig().getString("Spawn1.name");
				String s2 = pl.getConfig().getString("Spawn2.name");
				String s3 = pl.getConfig().getString("Spawn3.name");
				String s4 = pl.getConfig().getString("Spawn4.name");
				String namep=null;
				boolean flag=false;
				int cont=0;
				if(args.length>0){
					namep=args[0];
					flag=true;
				}else{
					p.sendMessage(pl.getConfig().getString("setnamespawn").replace("&","§"));
				}
				// flag stays false without a name argument, so the loop is skipped. Example: slot
				// 1 holds "hub" and slot 2 is empty, so /setspawn arena fails both slot 1 tests
				// and takes slot 2. An empty earlier slot wins over a later slot already holding
				// the same name.
				while(cont<=5 && flag==true){
					cont++;
					if(s1==null && cont==1){
						setSpawn(sender, namep, cont);
						break;
					}else if(s1!=null && cont==1 && s1.equalsIgnoreCase(namep)){
						setSpawn(sender, namep, cont);
						break;
					}else if(s2==null && cont==2){
						setSpawn(sender, namep, cont);
						break;
					}else if(s2!=null && cont==2 && s2.equalsIgnoreCase(namep)){
						setSpawn(sender, namep, cont);
						break;
					}else if(s3==null && cont==3){
						setSpawn(sender, namep, cont);
						break;
					}else if(s3!=null && cont==3 && s3.equalsIgnoreCase(namep)){
						setSpawn(sender, namep, cont);
						break;
					}else if(s4==null && cont==4){
						setSpawn(sender, namep, cont);
						break;
					}else if(s4!=null && cont==4 && s4.equalsIgnoreCase(namep)){
						setSpawn(sender, namep, cont);
						break;
					}else if(cont==5){
						p.sendMessage(pl.getConfig().getString("spawnfull").replace("&","§"));
					}
				}
			}else{
				sender.sendMessage(pl.getConfig().getString("nopermission").replace("&","§"));
			}	
		}
		if(cmd.getName().equalsIgnoreCase("delspawn")){
			if(sender.hasPermission("avc.admin.delspawn")){
				Player p=(Player)sender;
				String delete = null;
				if(args.length>0){
					delete=args[0];
					p.sendMessage(pl.getConfig().getString("delspawn").replace("&","§")+delete);
					DeleteSpawn(sender, delete);

				}
			}else	sender.sendMessage(pl.getConfig().getString("nopermission").replace("&","§"));
		}
		if(cmd.getName().equalsIgnoreCase("spawn")){
			if(sender.hasPermission("avc.admin.spawn")){
				String s1 = pl.getConfig().getString("Spawn1.name");
				String s2 = pl.getConfig().getString("Spawn2.name");
				String s3 = pl.getConfig().getString("Spawn3.name");
				String s4 = pl.getConfig().getString("Spawn4.name");
				Player p=(Player)sender;
					int cont=0;
					String namesp=null;
						if(args.length>0){
							namesp = args[0];
							// The spawn message is sent before the name is looked up, so an
							// unknown name also gets invalidspawn once cont reaches 5.
							p.sendMessage(pl.getConfig().getString("spawn").replace("&","§")+namesp);
							while(cont<=5){
								cont++;
								if(s1!=null && s1.equalsIgnoreCase(namesp)&&cont==1){	
									TeleportSpawn(sender, namesp, cont);
									break;
								}else if(s2!=null && s2.equalsIgnoreCase(namesp)&&cont==2){	
									TeleportSpawn(sender, namesp, cont);
									break;
								}else if(s3!=null && s3.equalsIgnoreCase(namesp)&&cont==3){	
									TeleportSpawn(sender, namesp, cont);
									break;
								}else if(s4!=null && s4.equalsIgnoreCase(namesp)&&cont==4){	
									TeleportSpawn(sender, namesp, cont);
									break;
								}else if(cont==5){
									p.sendMessage(pl.getConfig().getString("invalidspawn").replace("&","§"));
									break;
								}
							}
						}
			}else	sender.sendMessage(pl.getConfig().getString("nopermission").replace("&","§"));
		}
		return true;
	}
}
