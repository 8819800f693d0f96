package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishListeners implements Listener{
	Main main;
	public VanishListeners(Main main) {
		this.main=main;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// A player still listed as vanished on joining is taken off the list, shown again to
		// everyone online and told so.
		if (Main.getVanished().contains(p)) {
			Main.getVanished().remove(p);
			if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
				p.sendMessage("§7[§2Vanish§7] §6Vous avez été unvanish suite a un déco reco");
			else 
				p.sendMessage("§7[§2Vanish§7] §6You were unvanish following a leave/join");
			for(Player pl : Bukkit.getOnlinePlayers())
				pl.showPlayer(p);
		}
		// Those still vanished stay hidden from the player who joins.
		for(Player v : Main.getVanished())
			p.hidePlayer(v);
	}
}
