/*
 * Serves two commands, gmc and gms, told apart by cmd.getName(), which set a player's game mode to
 * creative or survival. From the console exactly one player name is required and no permission is
 * checked. A player sender needs the literal node permission.gamemode and may change their own
 * mode with no arguments or another player's with one. Replies are in French when config lang is
 * fr and in English otherwise, each behind the shared prefix pr.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGamemode implements CommandExecutor {

	Main main;
	public CommandGamemode(Main main) {
		this.main = main;
	}

	/**
	 * Coloured tag put in front of every reply; it is static, so all instances share one string.
	 */
	private static String pr = "§7[§2Gamemode§7] §6";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Comparing the registered command name rather than the label means aliases of gmc or gms
		// still route to the right branch.
		String name = cmd.getName();
		// Console senders cannot be cast to Player, so they take a separate path that always needs
		// a target name.
		if (!(sender instanceof Player)) {
			if (name.equalsIgnoreCase("gmc")) {
				if (args.length == 1) {
					// getPlayer returns null for a name that no online player matches;
					// contains(null) is false, so null never reaches setGameMode.
					Player t = Bukkit.getPlayer(args[0]);
					if (Bukkit.getOnlinePlayers().contains(t)) {
						t.setGameMode(GameMode.CREATIVE);
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour créatif !");
						} else {
							sender.sendMessage(pr + "The " + t.getName() + "'s GameMode has been updated to créative");
						}
					} else {
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
						} else {
							sender.sendMessage(pr + "§cThe player " + args[0] + " wasn't found !");
						}
					}
				} else {
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "§cUsage: /gmc (Joueur)" );
					} else {
						sender.sendMessage(pr + "§cUsage: /gmc (Player)" );
					}
				}
			} else if (name.equalsIgnoreCase("gms")) {
				if (args.length == 1) {
					Player t = Bukkit.getPlayer(args[0]);
					if (Bukkit.getOnlinePlayers().contains(t)) {
						t.setGameMode(GameMode.SURVIVAL);
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour survie !");
						} else {
							sender.sendMessage(pr + "The " + t.getName() + "'s GameMode has been updated to survival");
						}
					} else {
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
						} else {
							sender.sendMessage(pr + "§cThe player " + args[0] + " wasn't found !");
						}
					}
				} else {
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(pr + "§cUsage: /gms (Joueur)");
					} else {
						sender.sendMessage(pr + "§cUsage: /gms (Player)");
					}
				}
			} 
		} else {
			Player p = (Player) sender;
			// Without the permission the player gets no message at all, since this if has no else.
			if (p.hasPermission("permission.gamemode")) {
				if (name.equalsIgnoreCase("gmc")) {
					// Two or more arguments fall through both length checks and send no reply.
					if (args.length == 0) {
						p.setGameMode(GameMode.CREATIVE);
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "Vous avez set votre gamemode pour créatif !");
						} else {
							sender.sendMessage(pr + "Your GameMode has been updated to creative");
						}
					} else if (args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						if (Bukkit.getOnlinePlayers().contains(t)) {
							t.setGameMode(GameMode.CREATIVE);
							if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								p.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour créatif !");
							} else {
								p.sendMessage(pr + "The " + t.getName() + "'s GameMode has been updated to créative");
							}
						} else {
							if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								p.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
							} else {
								p.sendMessage(pr + "§cThe player " + args[0] + " wasn't found !");
							}
						}
					}
				} else if (name.equalsIgnoreCase("gms")) {
					if (args.length == 0) {
						p.setGameMode(GameMode.SURVIVAL);
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(pr + "Vous avez set votre gamemode pour survie !");
						} else {
							sender.sendMessage(pr + "Your GameMode has been updated to survival");
						}
					} else if (args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						if (Bukkit.getOnlinePlayers().contains(t)) {
							t.setGameMode(GameMode.SURVIVAL);
							if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								p.sendMessage(pr + "Vous avez set le GameMode de " + t.getName() + " pour survie !");
							} else {
								p.sendMessage(pr + "The " + t.getName() + "'s GameMode has been updated to survival");
							}
						} else {
							if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								p.sendMessage(pr + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
							} else {
								p.sendMessage(pr + "§cThe player " + args[0] + " wasn't found !");
							}
						}
					}
				}
			}
		}
		// Every path returns false, which lets Bukkit also print the usage text from plugin.yml
		// when one is set.
		return false;
	}
	
}
