/*
 * Plugin entry point. It stores itself in a static instance for the other classes, owns the shared
 * frozen list, and registers listeners and command executors when enabled.
 */
package fr.caltanix.vanish;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	/**
	 * Shared by CommandFreeze, which adds and removes players, and FreezeListeners, which only
	 * reads it.
	 */
	public List<Player> freezed = new ArrayList<Player>();
	public List<Player> getFreezed(){
	return freezed;
	}
	
	public static main instance;
	
	public static main getInstance() {
	return instance;
	}
	

	public void onEnable() {
		// Assigned first because executors such as CommandFreeze call getInstance() in their field
		// initialisers during construction below.
		instance = this;
		
		System.out.println("[Simple] 10%");
		System.out.println("[Simple] 40%");
		System.out.println("[Simple] 70%");
		System.out.println("[Simple] 80%");
		System.out.println("[Simple] 90%");
		System.out.println("[Simple] 100%");
		System.out.println("[Simple] Plugin active");
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new FreezeListeners(), this);
		
		// One instance for both aliases, so they share the vanished list.
		CommandVanish vanish = new CommandVanish();
		pm.registerEvents(vanish, this);
		getCommand("v").setExecutor(vanish);
		getCommand("vanish").setExecutor(vanish);
		// The gmc and gms commands each get a separate CommandGamemode instance.
		getCommand("nick").setExecutor(new CommandNick());
		getCommand("gmc").setExecutor(new CommandGamemode());
		getCommand("gms").setExecutor(new CommandGamemode());
		getCommand("freeze").setExecutor(new CommandFreeze());
		getCommand("tpall").setExecutor(new CommandTeleport());
		
		saveDefaultConfig();
	}

}
