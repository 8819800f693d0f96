/*
 * Answers /freeze for senders holding the permission node named in the config. With no arguments
 * it prints a usage line, and with any arguments a fixed notice, in French when lang is fr and
 * English otherwise; no player is affected.
 */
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
	 * This is read when the executor is built, so main.getInstance() must already be set; main
	 * assigns it before constructing this class.
	 */
	Configuration config = main.getInstance().getConfig();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission(config.getString("permission.freeze"))) {			
			if (args.length == 0) {
				if (config.getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "§cUsage: /freeze (Joueur)");
				} else {
					msg(sender, "§cUsage: /freeze (Player)");
				}
			} else {
				if (config.getString("lang").equalsIgnoreCase("fr")) {
					msg(sender, "En developpement !");
				} else {
					msg(sender, "In dev !");
				}
			}
		}

		return false;
	}

}
