/*
 * Plugin entry point: on enable it publishes itself as the shared instance the command classes use
 * to read the config, prints startup lines, and binds each command name to its executor.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	public static main instance;

	public static main getInstance() {
		return instance;
	}

	public void onEnable() {
		// This must come first, because CommandFreeze reads the config through getInstance in a
		// field initializer when it is constructed below.
		main.instance = this;
		System.out.println("[Simple] 10%");
		System.out.println("[Simple] 40%");
		System.out.println("[Simple] 70%");
		System.out.println("[Simple] 80%");
		System.out.println("[Simple] 90%");
		System.out.println("[Simple] 100%");
		System.out.println("[Simple] Plugin active");
		CommandVanish vanish = new CommandVanish();
		// The same CommandVanish object both listens for events and runs v and vanish.
		Bukkit.getPluginManager().registerEvents(vanish, this);
		getCommand("v").setExecutor(vanish);
		getCommand("vanish").setExecutor(vanish);
		getCommand("nick").setExecutor(new CommandNick());
		getCommand("gmc").setExecutor(new CommandGamemode());
		getCommand("gms").setExecutor(new CommandGamemode());
		getCommand("freeze").setExecutor(new CommandFreeze());
		getCommand("tpall").setExecutor(new CommandTeleport());
		this.saveDefaultConfig();
	}

}
