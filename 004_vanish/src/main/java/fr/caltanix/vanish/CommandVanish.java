/*
 * Toggles whether the player running /vanish or /v is hidden, keeping the static vanished list on
 * Main in step with what others see. Hiding broadcasts the configured leave message and showing
 * broadcasts the join message, so the change looks like a quit or a rejoin. A gold hoe held in
 * hand and named with the vanish label from InventoryUtils is renamed to show the new state.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandVanish implements CommandExecutor {
	Main main;
	public CommandVanish(Main main) {
		this.main=main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§7[§2Vanish§7] §6Ce n'est pas possible depuis la console !!");
			return false;
		} else {
			Player p = (Player) sender;
			// Toggling needs the configured permission and no arguments; the branches below
			// separate a missing permission from extra arguments.
			if (p.hasPermission(main.getConfig().getString("permission.vanish")) == true && args.length == 0) {
				if (args.length == 0) {
					if (Main.getVanished().contains(p)) {
						Main.getVanished().remove(p);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
							p.sendMessage("§7[§2Vanish§7] §6Tu as été dévanish");
						else 
							p.sendMessage("§7[§2Vanish§7] §6You've been unvanished");
						for (Player pl : Bukkit.getOnlinePlayers()) {
							pl.showPlayer(p);
							// %player_name% is filled in before "&" becomes the "§" colour sign,
							// so an "&" inside a display name is recoloured too.
							pl.sendMessage(main.getConfig().getString("messages.join").replaceAll("%player_name%", p.getDisplayName()).replaceAll("&", "§"));
							
						}
						// Only a hoe whose name starts with the prefix built in giveModInventory
						// is relabelled, so the two strings must match.
						if(p.getItemInHand().getType() == Material.GOLD_HOE && p.getItemInHand().getItemMeta().hasDisplayName()) {
							if(p.getItemInHand().getItemMeta().getDisplayName().startsWith("§6Se Vanish (Actuellement: ")) {
								ItemMeta iM = p.getItemInHand().getItemMeta();
								iM.setDisplayName("§6Se Vanish (Actuellement: §cNON §6)");
								p.getItemInHand().setItemMeta(iM);
							}
						}
						return false;
					} else {
						Main.getVanished().add(p);
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
							p.sendMessage("§7[§2Vanish§7] §6Tu as été vanish");
						else 
							p.sendMessage("§7[§2Vanish§7] §6You've been vanished");
						for (Player pl : Bukkit.getOnlinePlayers()) {
							pl.hidePlayer(p);
							pl.sendMessage(main.getConfig().getString("messages.leave").replaceAll("%player_name%", p.getDisplayName()).replaceAll("&", "§"));
						}
						if(p.getItemInHand().getType() == Material.GOLD_HOE && p.getItemInHand().getItemMeta().hasDisplayName()) {
							if(p.getItemInHand().getItemMeta().getDisplayName().startsWith("§6Se Vanish (Actuellement: ")) {
								ItemMeta iM = p.getItemInHand().getItemMeta();
								iM.setDisplayName("§6Se Vanish (Actuellement: §aOUI §6)");
								p.getItemInHand().setItemMeta(iM);
							}
						}
						return false;
					}
				}
			}else if(!p.hasPermission(main.getConfig().getString("permission.vanish"))) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
					p.sendMessage("§7[§2Vanish§7] §cTu n'as pas la permission d'utliliser cette commande");
				else
					p.sendMessage("§7[§2Vanish§7] §cYou don't have permission to use this command");
			}else if (args.length != 0) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
					p.sendMessage("§7[§2Vanish§7] §cCommande inconnue (/vanish)");
				else
					p.sendMessage("§7[§2Vanish§7] §cUnknow command (/vanish)");
			}
		}
		return false;
	}
}
