/*
 * Handles the freeze command, which toggles one online player in the plugin's shared frozen list
 * and tells both the sender and the target. FreezeListeners reads the same list to undo the
 * target's movement. The lang value is read once, when this executor is built.
 */
package fr.caltanix.vanish;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class CommandFreeze implements CommandExecutor{
	
	public final void msg(CommandSender recipient, String msg) {
		recipient.sendMessage("§7[§2Freeze§7] §6"+ msg);
	}
	/**
	 * Read while the field initialises, so main.getInstance() must already be set; onEnable
	 * assigns it before it creates this executor.
	 */
	Configuration config = main.getInstance().getConfig();
	private String lang = config.getString("lang");

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if (sender.hasPermission(config.getString("permission.freeze"))) { 
	// Together with the next check, only exactly one argument goes on to the toggle.
	if (args.length != 0 && args.length < 2) {
	if (args.length == 1) {
	OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
	// This check comes before the Player casts below, so only targets found among online players
	// are cast.
	if (Bukkit.getOnlinePlayers().contains(target)) {
	if(main.getInstance().getFreezed().contains(target)) {
	if (lang.equalsIgnoreCase("fr")) {
	msg(sender, "Vous avez unfreeze " + target.getName());
	}else msg(sender, "You've unfreezed " + target.getName());
	// After removal, the move and quit handlers in FreezeListeners no longer act on this player.
	main.getInstance().getFreezed().remove(target);
	((Player) target).sendMessage("§7[§2Freeze§7] §6"+ config.getString("freeze.unfreezemessage").replaceAll("&", "§"));
	}
	else {
	if (lang.equalsIgnoreCase("fr")) {
	msg(sender, "Vous avez freeze " + target.getName());
	}else msg(sender, "You've freezed " + target.getName());
	main.getInstance().getFreezed().add((Player) target);
	 ((Player) target).sendMessage("§7[§2Freeze§7] §6"+ config.getString("freeze.freezemessage").replaceAll("&", "§"));
	}
	} else
	if (lang.equalsIgnoreCase("fr")) {
	msg(sender, "Le joueur " + args[0] + " n'est pas en ligne");
	}else msg(sender, "The player " + args[0] + " isn't online");
	}
	} else
	if (lang.equalsIgnoreCase("fr")) {
	msg(sender, "§cUsage: /freeze (Joueur)");
	}else msg(sender, "§cUsage: /freeze (Player)");
	} else
	if (lang.equalsIgnoreCase("fr")) {
	msg(sender, "Tu n'as pas la permission d'utiliser cette command");
	}else msg(sender, "You don't have permission to use this command");
	return false;
	}

}
