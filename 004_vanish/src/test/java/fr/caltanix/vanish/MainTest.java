/*
 * Tests the SimpleEssentials plugin and its fourteen commands by typing commands as Steve (op),
 * Alex (no permissions) or the console, then checking state, messages and logs. Beyond vanish,
 * nick, gamemode, freeze and tpall, it covers custom join and quit lines and reports with their
 * menu. It also covers the moderation mode that swaps the inventory for tools and gives it back,
 * the admin reload command, and hiding the plugin list. The configure helper edits config.yml on
 * disk and reloads it, so settings can change mid-test.
 */
package fr.caltanix.vanish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

class MainTest {
	@TempDir
	File dir;
	ConsoleServer server;

	@BeforeEach
	void start() throws Exception {
		server = new ConsoleServer(dir);
		server.load(new File("target/classes"));
		server.run("join Steve", "op Steve", "join Alex");
		server.take("Steve");
		server.take("Alex");
	}

	/** Edits the written config.yml, then reloads it as an admin would. */
	void configure(String from, String to) throws IOException {
		// A plain replace leaves the file unchanged when the text is absent, and the reload that
		// follows is typed by the console.
		Path config = dir.toPath().resolve("plugins/SimpleEssentials/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace(from, to).getBytes("UTF-8"));
		server.run("/simpleessentialsreloaded reload");
	}

	/**
	 * Slot 4 is where /mod puts the vanish hoe, whose name shows OUI or NON for the current state;
	 * this throws a NullPointerException when that slot is empty.
	 */
	String hoe() {
		return server.player("Steve").getInventory().getItem(4).getItemMeta().getDisplayName();
	}

	@Test
	void startsWithItsConfigAndEveryCommand() {
		assertTrue(new File(dir, "plugins/SimpleEssentials/config.yml").exists());
		assertEquals(14, server.getCommands().size());
		for (PluginCommand command : server.getCommands().values())
			assertNotNull(command.getExecutor(), command.getName());
	}

	@Test
	void joinAndQuitMessages() {
		// Each join and each quit sends Alex exactly one custom line.
		server.run("join Bob", "quit Bob");
		assertEquals("§7[§a+§7] Bob\n§7[§c-§7] Bob", server.take("Alex"));
	}

	@Test
	void vanishTogglesAndRelabelsTheModHoe() {
		// /mod gives the tools and hold 4 selects the hoe, so vanishing must relabel the hoe to
		// OUI; unvanishing with /v later sets it back to NON.
		server.run("Steve /mod", "hold Steve 4", "Steve /vanish");
		assertFalse(server.player("Alex").canSee(server.player("Steve")));
		assertEquals("§6Se Vanish (Actuellement: §aOUI §6)", hoe());
		assertEquals("§7[§c-§7] Steve", server.take("Alex"));
		server.run("join Bob");
		assertFalse(server.player("Bob").canSee(server.player("Steve")));
		// Drops Bob's join line so that only Steve's reappearance is checked.
		server.take("Alex");
		server.run("Steve /v");
		assertTrue(server.player("Alex").canSee(server.player("Steve")));
		assertEquals("§6Se Vanish (Actuellement: §cNON §6)", hoe());
		assertEquals("§7[§a+§7] Steve", server.take("Alex"));
	}

	@Test
	void vanishRefusals() {
		// Each refusal has its own text: no permission for Alex, an unknown argument for Steve,
		// and no vanish from the console.
		server.run("Alex /vanish", "Steve /vanish foo", "/vanish");
		assertEquals("§7[§2Vanish§7] §cYou don't have permission to use this command", server.take("Alex"));
		assertEquals("§7[§2Vanish§7] §cUnknow command (/vanish)", server.take("Steve"));
		assertTrue(server.take("console").contains("Ce n'est pas possible depuis la console"));
	}

	@Test
	void vanishedPlayerIsShownAgainOnRejoin() {
		// Player equality goes by name, so the rejoined Steve is the same player to the plugin;
		// the rejoin clears vanish and tells him so, and Bob joining afterwards can see him.
		server.run("Steve /vanish", "quit Steve", "join Steve", "join Bob");
		assertTrue(server.player("Alex").canSee(server.player("Steve")));
		assertTrue(server.player("Bob").canSee(server.player("Steve")));
		assertTrue(server.take("Steve").contains("You were unvanish following a leave/join"));
	}

	@Test
	void nick() {
		// The Nobody target gets no reply at all, and MyAdmin is refused as locked.
		server.run("Steve /nick Bob", "Steve /nick Alex Al", "Steve /nick Nobody Bob", "Steve /nick MyAdmin");
		assertEquals("Bob", server.player("Steve").getDisplayName());
		assertEquals("Al", server.player("Alex").getDisplayName());
		assertEquals("§7[§2Nick§7] §6You've been set your name to Bob\n§7[§2Nick§7] §6You've been set the Alex's name for Al\n"
				+ "§7[§2Nick§7] §6This name is locked, if this name is your name, run /nick off", server.take("Steve"));
	}

	@Test
	void gamemode() {
		// The console's /gms without a target gets the usage and Alex's /gms is refused, so both
		// players stay creative.
		server.run("Steve /gmc", "/gmc Alex", "/gms", "Alex /gms");
		assertEquals(GameMode.CREATIVE, server.player("Steve").getGameMode());
		assertEquals(GameMode.CREATIVE, server.player("Alex").getGameMode());
		assertTrue(server.take("console").endsWith("§cUsage: /gms (Player)"));
	}

	@Test
	void freezePinsThePlayerUntilUnfrozen() {
		// The first move is undone, keeping Alex at 0 64 0; the second freeze command unfreezes
		// him, and then the same move succeeds.
		server.run("Steve /freeze Alex", "move Alex 9 64 9");
		assertEquals("0.0 64.0 0.0", server.player("Alex").getLocation().toString());
		assertEquals("§7[§2Freeze§7] §6§cYou are frozen\n§7[§2Freeze§7] §6§cYou cannot move while frozen", server.take("Alex"));
		server.run("Steve /freeze Alex", "move Alex 9 64 9");
		assertEquals("9.0 64.0 9.0", server.player("Alex").getLocation().toString());
		assertEquals("§7[§2Freeze§7] §6You've freezed Alex\n§7[§2Freeze§7] §6You've unfreezed Alex", server.take("Steve"));
	}

	@Test
	void freezeRefusals() {
		server.run("Steve /freeze", "Steve /freeze Alex Steve", "Steve /freeze Nobody", "Alex /freeze Steve");
		assertEquals("§7[§2Freeze§7] §6§cUsage: /freeze (Player)\n§7[§2Freeze§7] §6§cUsage: /freeze (Player)\n"
				+ "§7[§2Freeze§7] §6The player Nobody isn't online", server.take("Steve"));
		assertEquals("§7[§2Freeze§7] §6You don't have permission to use this command", server.take("Alex"));
	}

	@Test
	void frozenPlayerWhoQuitsIsPunished() {
		// The plugin dispatches the ban as the console, and Bukkit.dispatchCommand logs it.
		server.run("Steve /freeze Alex", "quit Alex");
		assertTrue(server.take("console").contains("[CONSOLE ran] /ban Alex §cLeft while frozen"));
	}

	@Test
	void tpall() {
		server.run("Alex /tpall", "move Steve 5 70 5", "Steve /tpall");
		assertEquals("§7[§2Teleport§7] §6§cYou don't have permission to run this command !", server.take("Alex"));
		assertEquals("5.0 70.0 5.0", server.player("Alex").getLocation().toString());
	}

	@Test
	void reportAlertsStaff() {
		// Steve, being op, gets the staff alert naming the reporter.
		server.run("Alex /report Steve griefing a lot");
		assertEquals("§7[§2Report§7] §6The player Steve has been reported", server.take("Alex"));
		assertEquals("§7[§2Report§7] §6The player Steve has reported by Alex, /reports for more informations", server.take("Steve"));
	}

	@Test
	void reportRefusals() {
		// Each refusal has its own reply: missing reason, self report, offline target, and a
		// second report on an already reported player.
		server.run("Alex /report Steve", "Alex /report Alex spam", "Alex /report Nobody spam", "Alex /report Steve spam", "Alex /report Steve spam");
		assertEquals("§7[§2Report§7] §6§cUsage: /report (Player) (Reason)\n§7[§2Report§7] §6You can't report yourself\n"
				+ "§7[§2Report§7] §6The player Nobody is not online\n§7[§2Report§7] §6The player Steve has been reported\n"
				+ "§7[§2Report§7] §6The player Steve is already reported", server.take("Alex"));
	}

	@Test
	void reportsMenuTeleportsAndDeletes() {
		// Alex's /reports is refused silently, and the console gets only a count of reports;
		// Steve, moved away first, opens the menu.
		server.run("Alex /reports", "/reports", "Steve /report Alex griefing here", "/reports", "move Steve 5 64 5", "Steve /reports");
		assertEquals("", server.take("Alex"));
		assertTrue(server.take("console").endsWith("[console] §7[§2Report§7] §6There is 1 player(s) reported !"));
		Inventory menu = server.player("Steve").getOpenInventory();
		assertEquals("§6Reports", menu.getTitle());
		assertEquals("[§bgriefing here , §6Right click for teleport, §cLeft click for delete report]", menu.getItem(0).getItemMeta().getLore().toString());
		// Right-clicking the entry teleports Steve to the reported Alex at 0 64 0.
		server.run("click Steve 0 right");
		assertEquals("0.0 64.0 0.0", server.player("Steve").getLocation().toString());
		// Left-clicking deletes the report and closes the menu.
		server.run("click Steve 0 left");
		assertNull(server.player("Steve").getOpenInventory());
		server.run("Steve /reports");
		assertTrue(server.take("Steve").endsWith("You've deleted the Alex's report\n§7[§2Report§7] §6There isn't any reports"));
		// Bob quits before his report is handled, so the clicks act on an offline target, and the
		// log must show no listener failure.
		server.run("join Bob", "Alex /report Bob spam", "quit Bob", "Steve /reports", "click Steve 0 right", "click Steve 0 left", "Steve /reports");
		assertTrue(server.take("Steve").endsWith("You've deleted the Bob's report\n§7[§2Report§7] §6There isn't any reports"));
		assertFalse(server.take("console").contains("Could not pass"));
	}

	@Test
	void modSavesTheInventoryAndGivesItBack() {
		// Items in slots 0 and 20 show that both the hotbar and the rest of the inventory are
		// saved.
		Player steve = server.player("Steve");
		steve.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		steve.getInventory().setItem(20, new ItemStack(Material.STICK));
		server.run("Steve /mod");
		assertEquals(Material.BLAZE_ROD, steve.getInventory().getItem(0).getType());
		assertNull(steve.getInventory().getItem(20));
		assertEquals("§6Se Vanish (Actuellement: §cNON §6)", hoe());
		// After /mur, slots 0 and 20 hold their old items and slot 4 is empty again; the console's
		// /mod is refused.
		server.run("Steve /mur", "/mod");
		assertEquals(Material.DIAMOND_SWORD, steve.getInventory().getItem(0).getType());
		assertEquals(Material.STICK, steve.getInventory().getItem(20).getType());
		assertNull(steve.getInventory().getItem(4));
		assertTrue(server.take("console").contains("§cYou can't do this from the console"));
	}

	@Test
	void modToolsActInModerationModeOnly() {
		// Alex holds a diamond sword outside moderation mode, so using it on Steve leaves Steve's
		// health at 20.
		server.player("Alex").getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		// Steve's held slot is 0 by default, where /mod puts the blaze rod, so using it on Alex
		// freezes him and the next use unfreezes him.
		server.run("use Alex Steve", "Steve /mod", "use Steve Alex");
		assertEquals(20, server.player("Steve").getHealth());
		assertTrue(server.take("Alex").endsWith("§cYou are frozen"));
		server.run("use Steve Alex");
		assertTrue(server.take("Alex").endsWith("§aYou are no longer frozen"));
		// Alex is the only other online player, so the stick's random pick always lands Steve at 0
		// 64 0.
		server.run("hold Steve 1", "move Steve 9 64 9", "use Steve");
		assertEquals("0.0 64.0 0.0", server.player("Steve").getLocation().toString());
		server.run("hold Steve 2", "use Steve Alex");
		assertEquals(0, server.player("Alex").getHealth());
		// The hoe runs /vanish as Steve, hiding him and turning the label to OUI.
		server.run("hold Steve 4", "use Steve");
		assertFalse(server.player("Alex").canSee(server.player("Steve")));
		assertEquals("§6Se Vanish (Actuellement: §aOUI §6)", hoe());
	}

	@Test
	void reloadCommandHelpAndRefusals() throws IOException {
		// Steve gets the help with no arguments; Alex is refused both with and without reload,
		// with two different texts.
		server.run("Steve /simpleessentialsreloaded", "Alex /simpleessentialsreloaded", "Alex /simpleessentialsreloaded reload");
		assertEquals("§7[§2SimpleEssentials§7] §6Commands:\n/simpleessentialsreloaded reload\n/simpleessentialsreloaded ", server.take("Steve"));
		assertEquals("§7[§2SimpleEssentials§7] §6§cYou do not have permission to run this command\n"
				+ "§7[§2SimpleEssentials§7] §6§cYou do not have permission to execute this command", server.take("Alex"));
		configure("lang: en", "lang: fr");
		server.run("Steve /vanish");
		assertTrue(server.take("Steve").startsWith("§7[§2Vanish§7] §6Tu as été vanish"));
	}

	@Test
	void pluginListIsHiddenUnlessSwitchedOff() throws IOException {
		// Even op Steve is refused the list, while the console sees it.
		server.run("Alex /pl", "Steve /plugins", "/pl");
		assertEquals("§cYou cannot see the plugins of this server", server.take("Alex"));
		assertEquals("§cYou cannot see the plugins of this server", server.take("Steve"));
		assertTrue(server.take("console").endsWith("[console] Plugins (1): §3 SimpleEssentials "));
		// With hiding off, both players get the list in a format unlike the console's.
		configure("hideplugins: true", "hideplugins: false");
		server.run("Alex /plugins", "Steve /pl");
		assertEquals("Plugins (1): §3SimpleEssentials§7, §3", server.take("Alex"));
		assertEquals("Plugins (1): §3SimpleEssentials§7, §3", server.take("Steve"));
		// A raw event with upper-case /PL is still cancelled, so the match ignores case and the
		// command is intercepted even with hiding off.
		PlayerCommandPreprocessEvent typed = new PlayerCommandPreprocessEvent(server.player("Alex"), "/PL");
		server.getPluginManager().callEvent(typed);
		assertTrue(typed.isCancelled());
	}
}
