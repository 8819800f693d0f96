// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT;

	public boolean isLeftClick() {
		return this == LEFT;
	}

	public boolean isRightClick() {
		return this == RIGHT;
	}
}
