/*
 * Toggles whether the sending player is hidden from everyone else, and lets a permitted player
 * reload the plugin config. The vanished list lives in this instance: onCommand adds or removes
 * the sender and hides or shows them for every online player, while onJoin, once registered as a
 * listener, hides each listed player from whoever joins. The same instance must therefore serve as
 * both executor and listener.
 */
package fr.caltanix.vanish;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CommandVanish implements CommandExecutor, Listener {
	
	/**
	 * Kept only in memory, so it starts empty whenever a new instance is created.
	 */
	private List<Player> vanished = new ArrayList<Player>();
	
	private List<Player> getVanished() {
		return this.vanished;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76Ce n'est pas possible depuis la console !!");
		} else {
			Player p = (Player) sender;
			
			// Only exactly one argument, reload, together with the reload permission reaches this
			// branch; any other input falls through, so /v foo gets the no-permission-or-unknown
			// message.
			if (p.hasPermission(main.getInstance().getConfig().getString("permission.reloadconfig")) && args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76Tu as reload le plugin");
				} else {
					p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76You've been reloaded the plugin config");
				}
				// The confirmation above is sent before the reload, so its language follows the
				// old lang value.
				main.getInstance().reloadConfig();
			} else if (p.hasPermission(main.getInstance().getConfig().getString("permission.vanish")) && args.length == 0) {
				
				if (args.length == 0) {
						// Membership decides the toggle; the return after unvanishing keeps the
						// add below from running.
						if (getVanished().contains(p)) {
							getVanished().remove(p);
							if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
								p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76Tu as été dévanish");
							} else {
								p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76You're been unvanished");
							}
							for (Player pl : Bukkit.getOnlinePlayers()) {
								pl.showPlayer(p);
								// The message uses the display name, so a nickname shows, and &
								// becomes the section sign for colour codes: &e%player_name%
								// joined with display name Bob gives §eBob joined.
								pl.sendMessage(main.getInstance().getConfig().getString("messages.join").replace("%player_name%", p.getDisplayName()).replace("&", "\u00A7"));
							}
							return false;
						}
						getVanished().add(p);
						if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
							p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76Tu as été vanish");
						} else {
							p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76You're been vanished");
						}
						
						// Mirrors the unvanish path: hidden from all online players, with the
						// configured leave message; onJoin hides it from those who join later.
						for (Player pl : Bukkit.getOnlinePlayers()) {
							pl.hidePlayer(p);
							pl.sendMessage(main.getInstance().getConfig().getString("messages.leave").replace("%player_name%", p.getDisplayName()).replace("&", "\u00A7"));
						}
						return false;
				}
			} else {
				if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
					p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76Tu n'as pas la permission d'utliliser cette commande ou la commande est inconnue");
				} else {
					p.sendMessage("\u00A77[\u00A72Vanish\u00A77] \u00A76You don't have permission to use this command or unknow command");
				}
			}	
		}
		return false;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		for (Player pl : getVanished())
			e.getPlayer().hidePlayer(pl);
	}

}
