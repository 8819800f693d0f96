/*
 * Swaps a player's inventory for moderator tools and back. saveInventory keeps the contents in a
 * map keyed by player and clears the inventory. giveModInventory fills slots 0, 1, 2 and 4.
 * regiveInventory puts the kept items back.
 */
package fr.caltanix.vanish;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUtils {
	private static HashMap<Player, ItemStack[]> items = new HashMap<Player,ItemStack[]>();
	public static void giveModInventory(Player p) {
		ItemStack freeze = new ItemStack(Material.BLAZE_ROD);
		ItemMeta fMeta = freeze.getItemMeta();
		fMeta.setDisplayName("§6Freeze un joueur");
		freeze.setItemMeta(fMeta);
		p.getInventory().setItem(0, freeze);
		
		ItemStack randomTp = new ItemStack(Material.STICK);
		ItemMeta tpMeta = randomTp.getItemMeta();
		tpMeta.setDisplayName("§6Se téléporter aléatoirement");
		randomTp.setItemMeta(tpMeta);
		p.getInventory().setItem(1, randomTp);
		
		ItemStack kill = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta killMeta = kill.getItemMeta();
		killMeta.setDisplayName("§6kill le joueur");
		kill.setItemMeta(killMeta);
		p.getInventory().setItem(2, kill);
		
		
		ItemStack vanish = new ItemStack(Material.GOLD_HOE);
		ItemMeta vanishMeta = vanish.getItemMeta();
		String vanished;
		if(Main.getVanished().contains(p))
			vanished="§aOUI";
		else
			vanished="§cNON";
			
		// CommandVanish looks for the text up to "Actuellement: " to relabel this hoe when vanish
		// is toggled.
		vanishMeta.setDisplayName("§6Se Vanish (Actuellement: "+vanished+" §6)");
		vanish.setItemMeta(vanishMeta);
		p.getInventory().setItem(4, vanish);
	}
	public static void saveInventory(Player p) {
		if(items.containsKey(p))
			items.remove(p);
		
		items.put(p, p.getInventory().getContents());
		p.getInventory().clear();
	}
	/**
	 * Must follow saveInventory for the same player, as items.get returns null otherwise; only
	 * slots 0 to 35 are restored.
	 */
	public static void regiveInventory(Player p) {
		p.getInventory().clear();
		  for(int slot=0; slot<36;slot++){
			  ItemStack item = items.get(p)[slot];
			  if (item != null) 
			   p.getInventory().setItem(slot, item);
		  }
	}
}
