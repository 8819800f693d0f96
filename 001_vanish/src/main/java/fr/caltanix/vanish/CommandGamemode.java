/*
 * Switches a player's game mode to creative for /gmc or survival for /gms, with one executor class
 * serving both commands by branching on the command name. A player needs the permission node and
 * can change their own mode with no argument or another online player's with one. The console and
 * other non-player senders skip the permission check and must name exactly one target. Each reply
 * is chosen per call from the lang config value: French for fr, English otherwise.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGamemode implements CommandExecutor {

	/**
	 * This colored prefix goes before every reply this class sends.
	 */
	private static String prefix = "§7[§2Gamemode§7] §6";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The command's registered name is used, not the typed label, so aliases still reach the
		// right branch.
		String name = cmd.getName();
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// This checks the literal node permission.gamemode, and a player without it gets no
			// reply at all.
			if (player.hasPermission("permission.gamemode")) {
				if (name.equalsIgnoreCase("gmc")) {
					if (args.length == 0) {
						player.setGameMode(GameMode.CREATIVE);
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(prefix + "Vous avez set votre gamemode pour créatif !");
						} else {
							sender.sendMessage(prefix + "Your GameMode has been updated to creative");
						}
					} else if (args.length == 1) {
						// getPlayer returns null when no online player matches, and contains(null)
						// is false. An unknown name therefore reaches the not-found reply instead
						// of throwing on target.
						Player target = Bukkit.getPlayer(args[0]);
						if (Bukkit.getOnlinePlayers().contains(target)) {
							target.setGameMode(GameMode.CREATIVE);
							if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
								player.sendMessage(prefix + "Vous avez set le GameMode de " + target.getName() + " pour créatif !");
							} else {
								player.sendMessage(prefix + "The " + target.getName() + "'s GameMode has been updated to créative");
							}
						} else {
							if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
								player.sendMessage(prefix + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
							} else {
								player.sendMessage(prefix + "§cThe player " + args[0] + " wasn't found !");
							}
						}
					}
				} else if (name.equalsIgnoreCase("gms")) {
					if (args.length == 0) {
						player.setGameMode(GameMode.SURVIVAL);
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(prefix + "Vous avez set votre gamemode pour survie !");
						} else {
							sender.sendMessage(prefix + "Your GameMode has been updated to survival");
						}
					} else if (args.length == 1) {
						Player target = Bukkit.getPlayer(args[0]);
						if (Bukkit.getOnlinePlayers().contains(target)) {
							target.setGameMode(GameMode.SURVIVAL);
							if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
								player.sendMessage(prefix + "Vous avez set le GameMode de " + target.getName() + " pour survie !");
							} else {
								player.sendMessage(prefix + "The " + target.getName() + "'s GameMode has been updated to survival");
							}
						} else {
							if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
								player.sendMessage(prefix + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
							} else {
								player.sendMessage(prefix + "§cThe player " + args[0] + " wasn't found !");
							}
						}
					}
				}
			}
		} else {
			// Senders that are not players have no game mode of their own, so there is no
			// permission check here and anything other than exactly one argument gets the usage
			// line.
			if (name.equalsIgnoreCase("gmc")) {
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (Bukkit.getOnlinePlayers().contains(target)) {
						target.setGameMode(GameMode.CREATIVE);
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(prefix + "Vous avez set le GameMode de " + target.getName() + " pour créatif !");
						} else {
							sender.sendMessage(prefix + "The " + target.getName() + "'s GameMode has been updated to créative");
						}
					} else {
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(prefix + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
						} else {
							sender.sendMessage(prefix + "§cThe player " + args[0] + " wasn't found !");
						}
					}
				} else {
					if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(prefix + "§cUsage: /gmc (Joueur)");
					} else {
						sender.sendMessage(prefix + "§cUsage: /gmc (Player)");
					}
				}
			} else if (name.equalsIgnoreCase("gms")) {
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (Bukkit.getOnlinePlayers().contains(target)) {
						target.setGameMode(GameMode.SURVIVAL);
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(prefix + "Vous avez set le GameMode de " + target.getName() + " pour survie !");
						} else {
							sender.sendMessage(prefix + "The " + target.getName() + "'s GameMode has been updated to survival");
						}
					} else {
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							sender.sendMessage(prefix + "§cLe joueur " + args[0] + " n'a pas été trouvé !");
						} else {
							sender.sendMessage(prefix + "§cThe player " + args[0] + " wasn't found !");
						}
					}
				} else {
					if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage(prefix + "§cUsage: /gms (Joueur)");
					} else {
						sender.sendMessage(prefix + "§cUsage: /gms (Player)");
					}
				}
			}
		}

		// Returning false makes Bukkit also show the usage text registered for the command, after
		// whatever reply was sent above.
		return false;
	}

}
