/*
 * Each move by a player on Main's frozen list is undone by a teleport back to the starting point,
 * with the configured message. A frozen player who quits makes the console run the configured
 * command, with %player_name% set to that player's name.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreezeListeners implements Listener {

	Main main;
	public FreezeListeners(Main main) {
		this.main=main;
	}
	@EventHandler
	public void onMoveFreezed(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(main.getFreezed().contains(e.getPlayer())) {
			p.teleport(e.getFrom());
			p.sendMessage("§7[§2Freeze§7] §6"+main.getConfig().getString("freeze.movefreezemessage").replaceAll("&", "§"));
		}
	}
	@EventHandler
	public void onDisconnectFreezed(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(main.getFreezed().contains(e.getPlayer())) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), main.getConfig().getString("freeze.disconnectonfreezecommand").replaceAll("&", "§").replaceAll("%player_name%", p.getName()));
		}
	}
}
