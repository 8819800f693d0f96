/*
 * Handles two commands: /report records a reason against an online player and alerts staff with
 * the configured report permission, and /reports shows staff each reported player as a head in a
 * chest menu. Reports are kept in two collections on Main, the reason map and the reported list.
 * This code adds to both together, and the menu click handler removes from both together. Messages
 * are in French when the "lang" config value is "fr" and in English otherwise.
 */
package fr.caltanix.vanish;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CommandReport implements CommandExecutor {
	Main main;
	public CommandReport(Main main) {
		this.main=main;
	}
	String pr = "§7[§2Report§7] §6";
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("report")) {
			// A name and at least one word of reason are needed, so fewer than two arguments only
			// gets the usage line.
			if(args.length <= 1) {
				if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
					sender.sendMessage(pr+"§cUsage: /report (Joueur) (Raison)");
				else 
					sender.sendMessage(pr+"§cUsage: /report (Player) (Reason)");
			}else {
				Player t = Bukkit.getPlayer(args[0]);
				// Bukkit.getPlayer gives null for a name matching no one online, and the online
				// list never holds null, so that case ends in the not-online reply.
				if(Bukkit.getOnlinePlayers().contains(t)) {
					// A player holds at most one report; a second is refused until the first is
					// deleted from the menu.
					if(main.getReporteds().contains(t)) {
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
							sender.sendMessage(pr+"Le Joueur "+args[0]+" à déjà été report");
						else
							sender.sendMessage(pr+"The player "+args[0]+" is already reported");
					}
					else if(!args[0].equalsIgnoreCase(sender.getName())){
						if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
							sender.sendMessage(pr+"Le Joueur "+args[0]+" a été report");
						else
							sender.sendMessage(pr+"The player "+args[0]+" has been reported");

						for(Player pls : Bukkit.getOnlinePlayers()) {
							if(pls.hasPermission(main.getConf().getString("permission.report"))) {
								if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
									pls.sendMessage(pr+"Le Joueur "+args[0]+" a été report par "+sender.getName()+", /reports pour plus d'infos");
								else
									pls.sendMessage(pr+"The player "+args[0]+" has reported by "+sender.getName()+", /reports for more informations");
							}
						}
						// The reason is every argument after the player name
						StringBuilder s = new StringBuilder();
						// Blanking the name leaves a leading space: /report Bob fly hack stores "
						// fly hack ", which the menu trims with substring(1).
						args[0]="";
						for(String part : args)
							s.append(part+" ");
						
						
						// replaceAll reads the name as a regular expression and removes every
						// match from the reason.
						main.reports.put(t, s.toString().replaceAll(t.getName(), ""));
						main.reporteds.add(t);
					}else if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
						sender.sendMessage(pr+"Tu ne peux pas te report toi meme");
					else
						sender.sendMessage(pr+"You can't report yourself");
				}else if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
					sender.sendMessage(pr+"Le Joueur "+args[0]+" n'est pas en ligne");
				else
					sender.sendMessage(pr+"The player "+args[0]+" is not online");
			}
		}else if(cmd.getName().equalsIgnoreCase("reports")) {
			if(sender.hasPermission(main.getConfig().getString("permission.report"))) {
				if(main.getReports().size() == 0) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
						sender.sendMessage(pr+"Il n'y a aucun reports");
					else
						sender.sendMessage(pr+"There isn't any reports");	
				}else {
					int i = main.getReports().size();
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
						sender.sendMessage(pr+"Il y a "+i+" report(s) !");
					else
						sender.sendMessage(pr+"There is "+i+" player(s) reported !");	
					if(sender instanceof Player) {
						// The click listener treats clicks as report actions by matching this
						// title, so both must change together.
						Inventory inv = Bukkit.createInventory(null, 54, "§6Reports");
						((Player) sender).openInventory(inv);
						for(Player pls : main.getReporteds()) {
							ItemStack it = new ItemStack(Material.SKULL_ITEM,1,(short) 3);
							SkullMeta iM = (SkullMeta) it.getItemMeta();
							// The click listener reads this owner name back to find the player to
							// teleport to or clear.
							iM.setOwner(pls.getName());
							if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
								iM.setDisplayName("§6Joueur §e"+pls.getDisplayName()+" §6Report pour:");
								iM.setLore(Arrays.asList("§b"+main.getReports().get(pls).substring(1), "§6Click droit pour se téléporter", "§cClick gauche pour supprimer le report"));
							}else {
								iM.setDisplayName("§6Player §e"+pls.getDisplayName()+" §6Reported for:");
								iM.setLore(Arrays.asList("§b"+main.getReports().get(pls).substring(1), "§6Right click for teleport", "§cLeft click for delete report"));
							}
							it.setItemMeta(iM);
							inv.addItem(it);
						}	
					}
				}
				
			}
		}
		return false;
	}

}
