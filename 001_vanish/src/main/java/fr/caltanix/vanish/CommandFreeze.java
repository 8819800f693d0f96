package fr.caltanix.vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;

public class CommandFreeze implements CommandExecutor {

	public final void msg(CommandSender sender, String msg) {
		sender.sendMessage("§7[§2Freeze§7] §6" + msg);
	}
	
	/**
	 * Read once when this executor is built, so main.instance must already be set; onEnable
	 * assigns it before registering commands.
	 */
	Configuration config = main.getInstance().getConfig();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender player = sender;
		if (player.hasPermission(config.getString("permission.freeze"))) {			
			if (args.length == 0) {
				// Any lang value other than fr, in any letter case, falls back to English.
				if (config.getString("lang").equalsIgnoreCase("fr")) {
					msg(player, "§cUsage: /freeze (Joueur)");
				} else {
					msg(player, "§cUsage: /freeze (Player)");
				}
			} else {
				if (config.getString("lang").equalsIgnoreCase("fr")) {
					msg(player, "En developpement !");
				} else {
					msg(player, "In dev !");
				}
			}
		}

		return false;
	}

}
