/*
 * Enforces the freeze. A frozen player who moves is sent back, and one who quits triggers a
 * configured console command.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreezeListeners implements Listener{
	
	@EventHandler
	public void onMoveFreezed(PlayerMoveEvent event) {
		Player player = event.getPlayer();
	if (main.getInstance().getFreezed().contains(event.getPlayer())) {
	// Teleporting back to the event's origin undoes the move. PlayerMoveEvent also fires on head
	// turns, so the message is sent then as well.
	player.teleport(event.getFrom());
	player.sendMessage("§7[§2Freeze§7] §6"+ main.getInstance().getConfig().getString("freeze.movefreezemessage").replaceAll("&", "§"));
	
	}
	 
}
	@EventHandler
	public void onDisconnectFreezed(PlayerQuitEvent event) {
		Player player = event.getPlayer();
	if (main.getInstance().getFreezed().contains(event.getPlayer())) {
		// %player_name% becomes the quitting player's name, and the result runs as a console
		// command. The player is not removed from the frozen list here.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), main.getInstance().getConfig().getString("freeze.disconnectonfreezecommand").replaceAll("&", "§").replaceAll("%player_name%", player.getName()));
	}
}
}
