/*
 * Turns right-clicks by players in main's moderation list into actions chosen by the held item. A
 * stick teleports to a random other online player, the gold hoe and the blaze rod run vanish and
 * freeze as the clicker, and a diamond sword sets the clicked player's health to 0.
 */
package fr.caltanix.vanish;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Gives the tools of InventoryUtils.giveModInventory their use, for players in moderation mode only.
 */
public class modListeners implements Listener {

	Main main;
	public modListeners(Main main) {
		this.main = main;
	}
	@EventHandler
	public void onUseTool(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Left clicks and players outside the list are ignored.
		if (main.getModed().contains(p) && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (p.getItemInHand().getType() == Material.STICK) {
				// The clicker is removed from the copy, and the empty check keeps nextInt from
				// being called with 0, which throws.
				List<Player> others = new ArrayList<Player>(Bukkit.getOnlinePlayers());
				others.remove(p);
				if (!others.isEmpty())
					p.teleport(others.get(new Random().nextInt(others.size())));
			} else if (p.getItemInHand().getType() == Material.GOLD_HOE) {
				// Through the command, so the permission, the messages and the hoe's label apply.
				Bukkit.dispatchCommand(p, "vanish");
			}
		}
	}
	@EventHandler
	public void onUseToolOnPlayer(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (main.getModed().contains(p) && e.getRightClicked() instanceof Player) {
			Player t = (Player) e.getRightClicked();
			if (p.getItemInHand().getType() == Material.BLAZE_ROD) {
				// Running it as a command applies freeze's permission check and messages, and a
				// second click on the same player unfreezes them.
				Bukkit.dispatchCommand(p, "freeze " + t.getName());
			} else if (p.getItemInHand().getType() == Material.DIAMOND_SWORD) {
				t.setHealth(0);
			}
		}
	}
}
