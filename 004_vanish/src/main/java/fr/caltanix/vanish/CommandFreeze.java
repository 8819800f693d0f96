/*
 * Toggles whether a named online player is in the frozen collection held by Main, and tells both
 * the sender and the target. The sender needs the permission node from config key
 * permission.freeze, and anything but exactly one argument gets a usage line. The target's
 * messages come from config keys freeze.freezemessage and freeze.unfreezemessage, with & turned
 * into § colour codes.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFreeze implements CommandExecutor {

	Main main;
	public CommandFreeze(Main main) {
		this.main = main;
	}
	
	public final void msg(CommandSender p, String msg) {
		p.sendMessage("§7[§2Freeze§7] §6" + msg);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission(main.getConfig().getString("permission.freeze"))) {
			if (args.length != 0) {
				if (args.length >= 2) {
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(sender, "§cUsage: /freeze (Joueur)");
					} else {
						msg(sender, "§cUsage: /freeze (Player)");
					}
				} else if (args.length == 1) {
					// Bukkit.getPlayer matches by name prefix and returns null when no online
					// player fits. contains(null) is then false, so an unknown name lands in the
					// not-online branch before t.getName() is ever reached.
					final Player t = Bukkit.getPlayer(args[0]);
					if (Bukkit.getOnlinePlayers().contains(t)) {
						// Membership decides the direction: a frozen target is removed and told it
						// is unfrozen, and anyone else is added.
						if (main.getFreezed().contains(t)) {
							if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								msg(sender, "Vous avez unfreeze " + t.getName());
							} else {
								msg(sender, "You've unfreezed " + t.getName());
							}
							main.getFreezed().remove(t);
							t.sendMessage("§7[§2Freeze§7] §6" + main.getConfig().getString("freeze.unfreezemessage").replaceAll("&", "§"));
						} else {
							if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								msg(sender, "Vous avez freeze " + t.getName());
							} else {
								msg(sender, "You've freezed " + t.getName());
							}
							main.getFreezed().add(t);
							t.sendMessage("§7[§2Freeze§7] §6" + main.getConfig().getString("freeze.freezemessage").replaceAll("&", "§"));
						}
					} else {
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							msg(sender, "Le joueur " + args[0] + " n'est pas en ligne");
						} else {
							msg(sender, "The player " + args[0] + " isn't online");
						}
					}
				}
			} else {
				if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "§cUsage: /freeze (Joueur)");
				} else {
					msg(sender, "§cUsage: /freeze (Player)");
				}
			}
		} else {
			if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
				msg(sender, "Tu n'as pas la permission d'utiliser cette command");
			} else {
				msg(sender, "You don't have permission to use this command");
			}
		}
		return false;
	}

}
