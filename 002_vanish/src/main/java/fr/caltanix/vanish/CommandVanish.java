/*
 * Toggles the sender's own vanish state, or reloads the plugin config with "reload". Vanished
 * players are kept in this instance's list. Each online player hides or shows the player, and a
 * fake leave or join message goes out. onJoin hides every listed player from each player who joins
 * later.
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

public class CommandVanish implements CommandExecutor, Listener{
	
	/**
	 * Each CommandVanish instance has its own list; "v" and "vanish" share one instance, so they
	 * share the list.
	 */
	private List<Player> vanished = new ArrayList<Player>();
	private List<Player> getVanished(){
		return vanished;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a Player can be vanished, so console senders get only this message.
		if(!(sender instanceof Player)) {
			sender.sendMessage("§7[§2Vanish§7] §6Ce n'est pas possible depuis la console !!");
		}else {
			Player player = (Player)sender;
			// The reload branch is tested first. It needs its own permission and exactly one
			// argument, "reload", in any letter case.
			if (player.hasPermission(main.getInstance().getConfig().getString("permission.reloadconfig")) && args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if(main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
				player.sendMessage("§7[§2Vanish§7] §6Tu as reload le plugin");
				}else player.sendMessage("§7[§2Vanish§7] §6You've been reloaded the plugin config");
				main.getInstance().reloadConfig();
			}else if(player.hasPermission(main.getInstance().getConfig().getString("permission.vanish")) && args.length == 0) {
				if(args.length == 0) {
					if(getVanished().contains(player)) {
						getVanished().remove(player);
						if(main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						player.sendMessage("§7[§2Vanish§7] §6Tu as été dévanish");
						}else player.sendMessage("§7[§2Vanish§7] §6You've been unvanished");
						// Unvanishing shows the player to everyone online again and sends the
						// configured join message, so it reads like a reconnect.
						for(Player pl : Bukkit.getOnlinePlayers()) {
							pl.showPlayer(player);
							pl.sendMessage(main.getInstance().getConfig().getString("messages.join").replaceAll("%player_name%", player.getDisplayName()).replaceAll("&", "§"));
						}
					}else {
						getVanished().add(player);
						if(main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						player.sendMessage("§7[§2Vanish§7] §6Tu as été vanish");
						}else player.sendMessage("§7[§2Vanish§7] §6You've been vanished");
						// Players online right now hide the player, and onJoin those who join
						// later; the leave message makes it look like a disconnect.
						for(Player pl : Bukkit.getOnlinePlayers()) {
							pl.hidePlayer(player);
							pl.sendMessage(main.getInstance().getConfig().getString("messages.leave").replaceAll("%player_name%", player.getDisplayName()).replaceAll("&", "§"));
						}
					}
				}
			}else {
				// Reached for a missing permission and also for any other argument list, such as
				// /v foo.
				if(main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
				player.sendMessage("§7[§2Vanish§7] §6Tu n'as pas la permission d'utliliser cette commande ou la commande est inconnue");
				}else player.sendMessage("§7[§2Vanish§7] §6You don't have permission to use this command or unknow command");
				}
		}
		
	return false;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// Each joining player hides every vanished player.
		for(Player pl : getVanished())
			event.getPlayer().hidePlayer(pl);
	}
}
