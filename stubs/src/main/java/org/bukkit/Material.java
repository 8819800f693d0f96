// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, STICK, DIAMOND_SWORD, GOLD_HOE, SKULL_ITEM
}
