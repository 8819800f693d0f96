/*
 * Plugin entry point that owns the shared state and registers every listener and command executor.
 * The vanished list is static and reached through Main.getVanished(). The frozen, mod, reported
 * and reason collections belong to the instance passed to each listener and executor. Paired
 * commands such as v and vanish get separate executor instances, but both still read and change
 * this one instance's collections.
 */
package fr.caltanix.vanish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static List<Player> vanished = new ArrayList<Player>();
    public List<Player> mod = new ArrayList<Player>();
    public HashMap<Player,String> reports = new HashMap<Player,String>();
    public List<Player> reporteds = new ArrayList<Player>();
    public List<Player> freezed = new ArrayList<Player>();
	public static List<Player> getVanished() {
        return vanished;
    }
	public List<Player> getFreezed() {
		return freezed;
	}
	public List<Player> getModed() {
		return mod;
	}
	public HashMap<Player,String> getReports() {
		return reports;
	}

	public List<Player> getReporteds() {
		return reporteds;
	}
	public FileConfiguration getConf() {
		return this.getConfig();
	}
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Listeners(this), this);
		pm.registerEvents(new FreezeListeners(this), this);
		pm.registerEvents(new VanishListeners(this), this);
		pm.registerEvents(new modListeners(this), this);
		// getCommand returns null for a name not declared in plugin.yml, so every name here must
		// be listed there.
		this.getCommand("v").setExecutor(new CommandVanish(this));
		this.getCommand("vanish").setExecutor(new CommandVanish(this));
		this.getCommand("nick").setExecutor(new CommandNick(this));
		this.getCommand("gmc").setExecutor(new CommandGamemode(this));
		this.getCommand("gms").setExecutor(new CommandGamemode(this));
		this.getCommand("freeze").setExecutor(new CommandFreeze(this));
		this.getCommand("tpall").setExecutor(new CommandTeleport(this));
		this.getCommand("report").setExecutor(new CommandReport(this));
		this.getCommand("reports").setExecutor(new CommandReport(this));
		this.getCommand("mod").setExecutor(new CommandMod(this));
		this.getCommand("mur").setExecutor(new CommandMod(this));
		this.getCommand("simpleessentialsreloaded").setExecutor(new CommandBase(this));
		this.getCommand("plugins").setExecutor(new CommandPlugins(this));
		// Writes the bundled config.yml only when none exists, keeping server edits; its values
		// are read later, when events and commands run.
		this.saveDefaultConfig();
	}
}
