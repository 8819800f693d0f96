/*
 * Lets a player set or reset their own display name, or set another online player's, if they hold
 * the permission node named in the config. The number of arguments picks the action, and each
 * message is in French or English depending on the config key lang. Non-player senders get no
 * reply, and every path returns false.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNick implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			// The permission node is read from the config on each call, so a config reload changes
			// it without a restart.
			if (p.hasPermission(main.getInstance().getConfig().getString("permission.nick"))) {
				if (args.length == 0) {
					if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A7cTu dois faire /nick + le pseudo + le joueur (en option)");
					} else {
						p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A7cUsage: /nick (Name) [Player]");
					}
				}
				if (args.length == 1) {
					// The argument off restores the account name as the display name.
					if (args[0].equalsIgnoreCase("off")) {
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76Tu as reset ton pseudo");
						} else {
							p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76You've been reset your name");
						}
						p.setDisplayName(p.getName());
					}
					
					// Blocked names are matched as a case-sensitive substring: with
					// nick.blockedname set to Admin, xAdminx is refused but admin is accepted. The
					// off test stops a reset from then setting the display name to off.
					if (!args[0].contains(main.getInstance().getConfig().getString("nick.blockedname")) && !args[0].equalsIgnoreCase("off")) {
						p.setDisplayName(args[0]);
						
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76Tu as set ton pseudo pour " + args[0]);
						} else {
							p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76You've been set your name to " + args[0]);
						}
					} else if (args[0].contains(main.getInstance().getConfig().getString("nick.blockedname"))) {
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76Ce pseudo est bloqué, si il vous appartient faites /nick off");
						} else {
							p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76This name is locked, if this name is your name, run /nick off");
						}
					}
				} else if (args.length == 2) {
					
					// args[0] names an online target and args[1] is its new display name; an
					// unknown or offline name ends the command with no message.
					Player t = Bukkit.getPlayer(args[0]);
					// target player is not online
					if (t == null) {
						return false;
					}
					
					if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76Tu as set le nick de " + t.getName() + " pour " + args[1]);
					} else {
						p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76You've been set the " + t.getName() + "'s name for " + args[1]);
					}
					t.setDisplayName(args[1]);
				}
			} else {
				if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76Tu n'as pas la permission d'utliliser cette commande");
				} else {
					p.sendMessage("\u00A77[\u00A72Nick\u00A77] \u00A76You don't have permission to use this command");
				}
			}
		}
		return false;
	}
}
