/*
 * Handles the plugin's commands for players. wreload reloads the config and wlist shows help
 * lines. wget gives one of three named protection wools, and wregion shows help and passes on to
 * region removal, flag changes and member changes. The label picks the branch and each branch
 * checks its own permission, with wregion subcommands checking a second one. Flag and member
 * changes go through CommandFlags at the player's current position, and removal goes through
 * RegDelete. Texts come from the config with & turned into §, and a false return lets Bukkit show
 * the command's usage text.
 */
package com.belsanix.gmail;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

	private final Main m;

	public Commands(Main main) {
		this.m = main;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		FileConfiguration config = m.getConfig();

		if (!(sender instanceof Player)) {
			// Senders that are not players are refused before any label is checked, so the Player
			// casts below cannot fail.
			sender.sendMessage(ChatColor.RED + "Only players can use the plugin [WoolProtection]");
			return true;
		}

		if (label.equalsIgnoreCase("wreload")) {

			if (sender.hasPermission("woolprotect.admin")) {

				// reloadConfig rereads the file, then saveDefaultConfig writes the bundled default
				// only if no config file exists.
				m.reloadConfig();
				m.saveDefaultConfig();
				// config was fetched before the reload, so this text is read from the reloaded one.
				sender.sendMessage(m.getConfig().getString("avcwreload").replace("&", "§"));
				return true;

			} else {
				sender.sendMessage(config.getString("nopermission").replace("&", "§"));
				return false;
			}
		}

		if (label.equalsIgnoreCase("wlist")) {

			if (sender.hasPermission("woolprotect.list")) {

				sender.sendMessage(config.getString("wlist-line-1").replace("&", "§"));
				sender.sendMessage(config.getString("wlist-line-2").replace("&", "§"));
				sender.sendMessage(config.getString("wlist-line-3").replace("&", "§"));
				sender.sendMessage(config.getString("wlist-line-4").replace("&", "§"));
				sender.sendMessage(config.getString("wlist-line-5").replace("&", "§"));
				sender.sendMessage(config.getString("wlist-line-6").replace("&", "§"));

				return true;

			} else {
				sender.sendMessage(config.getString("nopermission").replace("&", "§"));
				return false;
			}
		}

		if (label.equalsIgnoreCase("wget")) {

			Player p = (Player) sender;

			if (sender.hasPermission("woolprotect.get")) {

				if (args.length > 0) {
					String namewool = args[0];

					// Names match ignoring case, so "bluewool" works. Any other name is refused
					// before an item is made.
					if (!(namewool.equalsIgnoreCase("WhiteWool")) && !(namewool.equalsIgnoreCase("BlueWool"))
							&& !(namewool.equalsIgnoreCase("RedWool")) ) {
						sender.sendMessage(config.getString("name-not-found").replace("&", "§"));
						return false;
					}

					if (namewool.equalsIgnoreCase("WhiteWool")) {

						// Without a data value the wool has durability 0, which the place listener
						// requires together with the name WhiteProtection.
						ItemStack item = new ItemStack(Material.WOOL, 1);
						ItemMeta itemmeta = item.getItemMeta();
						// The place listener matches this exact display name, so changing the text
						// breaks protection. The lore is only shown to players, and the region
						// size comes from the config instead.
						itemmeta.setDisplayName("WhiteProtection");
						ArrayList<String> lore = new ArrayList<>();
						lore.add("WoolProtection 16x16");
						itemmeta.setLore(lore);
						item.setItemMeta(itemmeta);
						p.getInventory().addItem(new ItemStack(item));
						sender.sendMessage(config.getString("chose-white-wool").replace("&", "§"));

					}
					if (namewool.equalsIgnoreCase("BlueWool")) {

						// Data value 11 is the one the place listener expects for BlueProtection.
						ItemStack item = new ItemStack(Material.WOOL, 1, (short) 11); 
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName("BlueProtection");
						ArrayList<String> lore = new ArrayList<>();
						lore.add("WoolProtection 27x27");
						itemmeta.setLore(lore);
						item.setItemMeta(itemmeta);
						p.getInventory().addItem(new ItemStack(item));
						sender.sendMessage(config.getString("chose-blue-wool").replace("&", "§"));

					}
					if (namewool.equalsIgnoreCase("RedWool")) {

						// Data value 14 is the one the place listener expects for RedProtection.
						ItemStack item = new ItemStack(Material.WOOL, 1, (short) 14);
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName("RedProtection");
						ArrayList<String> lore = new ArrayList<>();
						lore.add("WoolProtection 64x64");
						itemmeta.setLore(lore);
						item.setItemMeta(itemmeta);
						p.getInventory().addItem(new ItemStack(item));
						sender.sendMessage(config.getString("chose-red-wool").replace("&", "§"));

					}
					// True even though only one of the three branches ran, since the name was
					// already checked.
					return true;
				} else {
					sender.sendMessage(config.getString("command-wget-error").replace("&", "§"));
					return false;
				}
			} else {
				sender.sendMessage(config.getString("nopermission").replace("&", "§"));
				return false;
			}
		}

		if (label.equalsIgnoreCase("wregion")) {
			Player p = (Player) sender;
			// Made before the permission check and used by the flag, addmember and removemember
			// subcommands.
			CommandFlags cmdflag = new CommandFlags(m);

			if (sender.hasPermission("woolprotect.region")) {

				// These seven help lines go to every permitted caller before any subcommand runs,
				// even when a subcommand follows.
				sender.sendMessage(config.getString("wregion-line-1").replace("&", "§"));
				sender.sendMessage(config.getString("wregion-line-2").replace("&", "§"));
				sender.sendMessage(config.getString("wregion-line-3").replace("&", "§"));
				sender.sendMessage(config.getString("wregion-line-4").replace("&", "§"));
				sender.sendMessage(config.getString("wregion-line-5").replace("&", "§"));
				sender.sendMessage(config.getString("wregion-line-6").replace("&", "§"));
				sender.sendMessage(config.getString("wregion-line-7").replace("&", "§"));

				if (args.length > 0) {

					String command = args[0];

					// Subcommand names match ignoring case. A word that matches none reaches the
					// final return true, with only the help lines sent.
					if (command.equalsIgnoreCase("remove")) {

						if (sender.hasPermission("woolprotect.regremove")) {

							Location location = p.getLocation();
							RegDelete regd = new RegDelete(m);
							// RegDelete receives the player and their current position, not a
							// region name.
							regd.RegionDelete(p, location);

							return true;

						} else {
							sender.sendMessage(config.getString("nopermission").replace("&", "§"));
							return false;
						}

					}

					if (command.equalsIgnoreCase("flag")) {

						if (sender.hasPermission("woolprotect.flags")) {

							// The flag list is shown on every flag call, before the flag name is
							// checked.
							sender.sendMessage(config.getString("flaglist-line-1").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-2").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-3").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-4").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-5").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-6").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-7").replace("&", "§"));
							sender.sendMessage(config.getString("flaglist-line-8").replace("&", "§"));

							Location location = p.getLocation();

							if (args.length > 1) {

								String subcommand = args[1];

								if (subcommand.equalsIgnoreCase("pvp")) {
									
									sender.sendMessage(config.getString("flagpvp-command-use").replace("&", "§"));

									if (args.length > 2) {

										String subsubcommand = args[2];

										// The switch is case-sensitive, so "deny" and "allow" act
										// but "DENY" gets the wrong-command text. setFlag ignores
										// the message for types 3 and 4.
										switch (subsubcommand) {

										case "deny":
											cmdflag.setFlag(p, location, "deny", 3);
											return true;
										case "allow":
											cmdflag.setFlag(p, location, "allow", 4);
											return true;
										}

										// Wrong command
										p.sendMessage(config.getString("wrong-command").replace("&", "§"));
										return true;
									}
									// Without a third word, only the usage line for the PvP flag
									// is shown.
									return true;
								}

								if (subcommand.equalsIgnoreCase("entry")) {

									sender.sendMessage(config.getString("flagentry-command-use").replace("&", "§"));

									if (args.length > 2) {

										// The words from args[2] on make the message:
										// "/wregion flag entry Hello world" sets "Hello world".
										subcommand = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
										// Type 1 makes setFlag set the greeting shown on entry.
										cmdflag.setFlag(p, location, subcommand, 1);

									} else
										p.sendMessage(config.getString("wrong-command").replace("&", "§"));

									return true;
								}

								if (subcommand.equalsIgnoreCase("exit")) {

									sender.sendMessage(config.getString("flagexit-command-use").replace("&", "§"));

									if (args.length > 2) {

										// As with entry, every word from args[2] on is kept.
										subcommand = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
										// Type 2 makes setFlag set the farewell shown on exit.
										cmdflag.setFlag(p, location, subcommand, 2);
									}

									else
										p.sendMessage(config.getString("wrong-command").replace("&", "§"));

									return true;
								}
								// A flag name other than pvp, entry or exit leaves only the help
								// and flag list lines.
								return true;
							}
							return true;
						}

						else {
							sender.sendMessage(config.getString("nopermission").replace("&", "§"));
							return false;
						}
					}

					if (command.equalsIgnoreCase("addmember")) {

						if (sender.hasPermission("woolprotect.addmember")) {

							sender.sendMessage(config.getString("addmember-command-use").replace("&", "§"));
							sender.sendMessage(config.getString("valid-use-command").replace("&", "§"));

							if (args.length > 1) {

								String subcommand = args[1];

								Location location = p.getLocation();

								// Only the first word after addmember is taken as the name. It is
								// added to regions at this position whose only owner is the
								// sender.
								cmdflag.setMember(p, location, subcommand, 1);
							}

							return true;
						}

						else {
							sender.sendMessage(config.getString("nopermission").replace("&", "§"));
							return false;
						}

					}

					if (command.equalsIgnoreCase("removemember")) {

						if (sender.hasPermission("woolprotect.removemember")) {

							sender.sendMessage(config.getString("removemember-command-use").replace("&", "§"));
							sender.sendMessage(config.getString("valid-use-command").replace("&", "§"));

							if (args.length > 1) {

								String subcommand = args[1];

								Location location = p.getLocation();

								// Type 2 removes the name from the members of regions at this
								// position owned only by the sender.
								cmdflag.setMember(p, location, subcommand, 2);
							}

							return true;
						}

						else {
							sender.sendMessage(config.getString("nopermission").replace("&", "§"));
							return false;
						}

					}

					// Reached by an unknown subcommand, which has already received the help lines.
					return true;
				}

				else
					return true;

			}

			else {
				sender.sendMessage(config.getString("nopermission").replace("&", "§"));
				return false;
			}

		}

		// Labels other than the four handled above return false, so Bukkit shows the usage text.
		return false;
	}

}
