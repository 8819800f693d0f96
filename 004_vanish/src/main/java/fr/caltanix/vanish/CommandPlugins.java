/*
 * Lists installed plugins with their count. The console always sees the full space-separated list.
 * A player instead gets the configured plugins.hidepluginsmessage when plugins.hideplugins equals
 * true ignoring case, and a comma-separated list otherwise.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandPlugins implements CommandExecutor {

	Main main;
	public CommandPlugins(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			String pls = "§3";
			for (Plugin pl : Bukkit.getPluginManager().getPlugins()) {
				pls += " " + pl.getName() + " ";
			}
			sender.sendMessage("Plugins (" + Bukkit.getPluginManager().getPlugins().length + "): " + pls);
		} else {
			if (main.getConfig().getString("plugins.hideplugins").equalsIgnoreCase("true")) {
				//Hide plugins
				sender.sendMessage(main.getConfig().getString("plugins.hidepluginsmessage").replaceAll("&", "§"));
			} else { 
				//Show all plugins
				String pls = "§3";
				for (Plugin pl : Bukkit.getPluginManager().getPlugins()) {
					// Each name is followed by a grey comma, so plugins A and B give §3A§7, §3B§7,
					// §3 with a trailing separator.
					pls += pl.getName() + "§7, §3";
				}
				sender.sendMessage("Plugins (" + Bukkit.getPluginManager().getPlugins().length + "): " + pls);
			}
		}
		return false;
	}
}
