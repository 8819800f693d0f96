/*
 * Handles the plugin's base command. With the single argument reload, a sender holding the
 * permission node named in config key permission.reloadconfig gets a confirmation and then the
 * config is reloaded. With any other argument count, holders of permissions.admincommands see a
 * help listing. Every reply is in French when config lang equals fr ignoring case, and in English
 * otherwise.
 */
package fr.caltanix.vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandBase implements CommandExecutor {

	Main main;
	public CommandBase(Main main) {
		this.main = main;
	}

	public void msg(CommandSender p, String msg) {
		p.sendMessage("§7[§2SimpleEssentials§7] §6" + msg);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A single argument other than reload, such as /cmd foo, matches nothing here and sends no
		// reply.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission(main.getConfig().getString("permission.reloadconfig"))) {
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						sender.sendMessage("§7[§2SimpleEssentials§7] §6Tu as reload le plugin");
					} else {
						sender.sendMessage("§7[§2SimpleEssentials§7] §6You've been reloaded the plugin config");
					}
					// The confirmation language is read from the config as it stood before this
					// reload.
					main.reloadConfig();
				} else {
					if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(sender, "§CVous n'avez pas la permission d'executer la commande");
					} else {
						msg(sender, "§cYou do not have permission to execute this command");
					}
				}
			}
		} else {
			if (sender.hasPermission("permissions.admincommands")) {
				if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "Commandes:\n/" + label + " reload\n/" + label + " ");
				} else {
					msg(sender, "Commands:\n/" + label + " reload\n/" + label + " ");
				}
			} else {
				if (main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "§cVous n'avez pas la permission d'executer la commande");
				} else {
					msg(sender, "§cYou do not have permission to run this command");
				}
			}
		}
		return false;
	}

}
