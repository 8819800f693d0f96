/*
 * Teleports every online player, the sender included, to a player who runs /tpall and holds the
 * permission named "permission.tpall"; the reply is French when "lang" is "fr".
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTeleport implements CommandExecutor{

	Main main;
	private static String pr = "§7[§2Teleport§7] §6";
	public CommandTeleport(Main main) {
		this.main=main;
	}
	/**
	 * Puts the teleport prefix in front of the text, used here for the refusal messages.
	 */
	public final void msg(Player p,String msg) {
		p.sendMessage(pr+msg);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String name = cmd.getName();
		// A sender that is not a player gets no reply.
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(name.equalsIgnoreCase("tpall")) {
				if(p.hasPermission("permission.tpall")) {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
						p.sendMessage(pr+"Tu as tp tout le monde sur toi !");
					else
						p.sendMessage(pr+"You've got teleported all players to you");
					for(Player pls : Bukkit.getOnlinePlayers()) 
						pls.teleport(p);
				}else {
					if(main.getConfig().getString("lang").equalsIgnoreCase("fr"))
						msg(p,"§cVous n'avez pas la permission !");
					else
						msg(p,"§cYou don't have permission to run this command !");
				}
			}
				
		}
		return false;
	}

}
