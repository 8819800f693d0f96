package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	public static main instance;
	
	public static main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Set first: both executors read the config through getInstance().
		instance = this;
		System.out.println("[SimpleVanish] 10%");
		System.out.println("[SimpleVanish] 40%");
		System.out.println("[SimpleVanish] 70%");
		System.out.println("[SimpleVanish] 80%");
		System.out.println("[SimpleVanish] 90%");
		System.out.println("[SimpleVanish] 100%");
		System.out.println("[SimpleVanish] Plugin active");
		
		// both aliases share one executor so they share the vanished list, which also hides the
		// vanished players from those who join
		CommandVanish vanish = new CommandVanish();
		getCommand("v").setExecutor(vanish);
		getCommand("vanish").setExecutor(vanish);
		Bukkit.getPluginManager().registerEvents(vanish, this);
		
		getCommand("nick").setExecutor(new CommandNick());
		
		// Writes the bundled config.yml to the data folder only if none exists yet.
		saveDefaultConfig();
	}

}
