package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class Listeners implements Listener{
	
	Main main;
	public Listeners(Main main) {
		this.main=main;
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// & codes are converted after the name is inserted, so they apply to the template.
		e.setJoinMessage(main.getConfig().getString("messages.join").replaceAll("%player_name%",e.getPlayer().getDisplayName()).replaceAll("&", "§"));
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		e.setQuitMessage(main.getConfig().getString("messages.leave").replaceAll("%player_name%",e.getPlayer().getDisplayName()).replaceAll("&", "§"));
	}
	@EventHandler
	public void onClickMenu(InventoryClickEvent e) {
		// Clicks outside any inventory or on empty slots are ignored.
		if(e.getClickedInventory()!=null) {
			if(e.getCurrentItem()==null)
				return;
			// Matches the title CommandReport gives its menu; cancelling stops the heads from
			// being taken out.
			if(e.getClickedInventory().getTitle().equalsIgnoreCase("§6Reports")) {
				e.setCancelled(true);
				// The skull owner name set by CommandReport identifies the reported player among
				// those online.
				String owner = ((SkullMeta) e.getCurrentItem().getItemMeta()).getOwner();
				Player t = Bukkit.getPlayer(owner);
				// A reported player who has left is found among the reported ones, so the report can
				// still be deleted; there is no one to teleport to.
				if(t == null)
					for(Player r : main.getReporteds())
						if(r.getName().equals(owner))
							t = r;
				if(e.getClick().isRightClick()) {
					if(Bukkit.getOnlinePlayers().contains(t))
						e.getWhoClicked().teleport(t);
				}else if(e.getClick().isLeftClick()) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr")) {
						e.getWhoClicked().sendMessage("§7[§2Report§7] §6Vous avez supprimé le report pour "+t.getName());
						// Both collections are cleared together so the count and the menu agree.
						main.getReporteds().remove(t);
						main.getReports().remove(t);
						e.getWhoClicked().closeInventory();
					}else {
						e.getWhoClicked().sendMessage("§7[§2Report§7] §6You've deleted the "+t.getName()+"'s report");
						main.getReporteds().remove(t);
						main.getReports().remove(t);
						e.getWhoClicked().closeInventory();
					}
				}
			}
		}
	}
	@EventHandler
	public void onPlCommand(PlayerCommandPreprocessEvent e) {
		// Only the command itself is compared, so commands like /plot are not caught
		String command = e.getMessage().split(" ")[0].toLowerCase();
		// Case is ignored, as the server ignores it when it runs the command; players with the
		// permission fall through to the normal handler.
		if(command.equals("/pl")||command.equals("/plugins")||command.equals("/bukkit:pl")||command.equals("/bukkit:plugins")) {
			if(e.getPlayer().hasPermission(main.getConfig().getString("permission.viewplugins")))
				return;
			e.setCancelled(true);
				// Only the literal string "true" hides the list; otherwise a list of its own is
				// printed, ending in a trailing separator.
				if(!main.getConfig().getString("plugins.hideplugins").equalsIgnoreCase("true")) {
					String pls = "§3";
					for(Plugin pl : Bukkit.getPluginManager().getPlugins())
						pls+=pl.getName()+"§7, §3";
					e.getPlayer().sendMessage("Plugins ("+Bukkit.getPluginManager().getPlugins().length+"): "+pls);
				}else 
					e.getPlayer().sendMessage(main.getConfig().getString("plugins.hidepluginsmessage").replaceAll("&", "§"));
		}
	}
}
