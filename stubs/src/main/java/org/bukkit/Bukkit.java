// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.ConsoleServer;

public final class Bukkit {
	private static ConsoleServer server;

	public static void setServer(ConsoleServer server) {
		Bukkit.server = server;
	}

	/** The online player of that name in any case, else the first whose name starts with it. */
	public static Player getPlayer(String name) {
		Player exact = server.getPlayerExact(name);
		if (exact != null)
			return exact;
		for (Player p : server.getOnline())
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()))
				return p;
		return null;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player online = server.getPlayerExact(name);
		return online != null ? online : () -> name;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(server.getOnline());
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsole();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		server.log("[" + sender.getName() + " ran] /" + commandLine);
		return server.dispatch(sender, commandLine);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}
