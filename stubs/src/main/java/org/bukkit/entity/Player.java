// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player of the stand-in server. Equal by name, so a player who quits and joins again is the
 * same player to the plug-ins. Has every permission once op, none before.
 */
public class Player implements HumanEntity, OfflinePlayer {
	/** Every message this player received, oldest first. */
	public final List<String> received = new ArrayList<String>();
	private final String name;
	private String displayName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location = new Location(0, 64, 0);
	private double health = 20;
	private boolean op;
	private final Set<Player> hidden = new HashSet<Player>();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private int heldSlot;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
		this.displayName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	/** Stops this player seeing the other one; a player always sees itself. */
	public void hidePlayer(Player player) {
		if (!equals(player))
			hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** The stack in the held slot itself, or an AIR stack when the slot is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	@Override
	public void closeInventory() {
		openInventory = null;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Player && ((Player) other).name.equalsIgnoreCase(name);
	}

	@Override
	public int hashCode() {
		return name.toLowerCase().hashCode();
	}
}
