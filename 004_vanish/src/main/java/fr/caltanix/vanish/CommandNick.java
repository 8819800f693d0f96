/*
 * Changes display names. /nick name sets the sender's own, /nick off restores it to the account
 * name, and /nick player name sets another online player's. Only Player senders holding the
 * permission node from config key permission.nick get any effect; console senders receive no
 * reply.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNick implements CommandExecutor {

	Main main;
	public CommandNick(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission(main.getConfig().getString("permission.nick"))) {
				// More than two arguments match no branch and change nothing.
				if (args.length == 0) {
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage("§7[§2Nick§7] §cTu dois faire /nick + le pseudo + le joueur (en option)");
					} else {
						p.sendMessage("§7[§2Nick§7] §cUsage: /nick (Name) [Player]");
					}
				} else if (args.length == 1) {
					// off resets the name, and the next check excludes off, so it is never set as
					// a nickname.
					if (args[0].equalsIgnoreCase("off")) {
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("§7[§2Nick§7] §6Tu as reset ton pseudo");
						} else {
							p.sendMessage("§7[§2Nick§7] §6You've been reset your name");
						}
						p.setDisplayName(p.getName());
					}
					// The blocked check is a case-sensitive substring test against config key
					// nick.blockedname: with blockedname Admin, SuperAdmin is refused but
					// superadmin is accepted.
					if (!args[0].contains(main.getConfig().getString("nick.blockedname")) && !args[0].equalsIgnoreCase("off")) {
						p.setDisplayName(args[0]);
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("§7[§2Nick§7] §6Tu as set ton pseudo pour " + args[0]);
						} else {
							p.sendMessage("§7[§2Nick§7] §6You've been set your name to " + args[0]);
						}
					} else if (args[0].contains(main.getConfig().getString("nick.blockedname"))) {
						if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("§7[§2Nick§7] §6Ce pseudo est bloqué, si il vous appartient faites /nick off");
						} else {
							p.sendMessage("§7[§2Nick§7] §6This name is locked, if this name is your name, run /nick off");
						}
					}
				} else if (args.length == 2) {
					// With two arguments the first is the target and the second the new name; an
					// unmatched target returns false with no reply of its own.
					Player t = Bukkit.getPlayer(args[0]);
					if (t == null) {
						return false;
					}
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage("§7[§2Nick§7] §6Tu as set le nick de " + t.getName() + " pour " + args[1]);
					} else {
						p.sendMessage("§7[§2Nick§7] §6You've been set the " + t.getName() + "'s name for " + args[1]);
					}
					t.setDisplayName(args[1]);
				}
			} else {
				if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("§7[§2Nick§7] §6Tu n'as pas la permission d'utliliser cette commande");
				} else {
					p.sendMessage("§7[§2Nick§7] §6You don't have permission to use this command");
				}
			}
		}
		return false;
	}

}
