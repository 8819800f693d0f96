// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends Entity, CommandSender {
	void closeInventory();
}
