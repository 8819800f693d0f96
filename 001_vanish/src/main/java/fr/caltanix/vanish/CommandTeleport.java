/*
 * Handles /tpall for players holding permission.tpall. It replies in the configured language, then
 * moves every online player to the caller's location. Other senders and other command names fall
 * through with no reply.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTeleport implements CommandExecutor {

	private static String prefix = "§7[§2Teleport§7] §6";

	/**
	 * Sends a prefixed chat line; here it is used only for the permission refusal.
	 */
	public final void msg(Player player, String msg) {
		player.sendMessage(prefix + msg);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String name = cmd.getName();
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (name.equalsIgnoreCase("tpall")) {
				if (player.hasPermission("permission.tpall")) {
					if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						player.sendMessage(prefix + "Tu as tp tout le monde sur toi !");
					} else {
						player.sendMessage(prefix + "You've got teleported all players to you");
					}
					// The caller is also in the online list, so they are teleported onto their own
					// position and stay where they are.
					for (Player pls : Bukkit.getOnlinePlayers()) {
						pls.teleport(player);
					}
				} else {
					if (main.getInstance().getConfig().getString("lang").equalsIgnoreCase("fr")) {
						msg(player, "Vous n'avez pas la permission !");
					} else {
						msg(player, "You don't have permission to run this command !");
					}
				}
			}
		}

		return false;
	}

}
