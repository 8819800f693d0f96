/*
 * Drives the plugin through typed commands and checks four things: vanish hides the sender from
 * current and later players and broadcasts leave and join lines; reload switches the message
 * language; freeze toggles a player; and a frozen player is pinned in place and banned on quit.
 * Steve is op and Alex is not in every test, and the setup takes the join messages before each
 * test runs.
 */
package fr.caltanix.vanish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.PluginCommand;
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

	@Test
	void startsWithItsLinesConfigAndEveryCommand() {
		assertTrue(server.take("console").contains("[Simple] 100%\n[Simple] Plugin active\n[server] Enabled Simple"));
		assertTrue(new File(dir, "plugins/Simple/config.yml").exists());
		assertEquals(7, server.getCommands().size());
		for (PluginCommand command : server.getCommands().values())
			assertNotNull(command.getExecutor(), command.getName());
	}

	@Test
	void vanishTogglesThroughBothAliasesAndHidesFromLaterJoins() {
		server.run("Steve /vanish", "join Bob");
		assertFalse(server.player("Alex").canSee(server.player("Steve")));
		assertFalse(server.player("Bob").canSee(server.player("Steve")));
		// Alex first sees Steve's leave line, sent when Steve vanished, and then Bob's ordinary
		// join message.
		assertEquals("§7[§c-§7] Steve\n§eBob joined the game", server.take("Alex"));
		server.run("Steve /v");
		assertTrue(server.player("Alex").canSee(server.player("Steve")));
		// Steve also receives his own join line after the unvanish reply.
		assertTrue(server.take("Steve").endsWith("You've been unvanished\n§7[§a+§7] Steve"));
	}

	@Test
	void vanishReloadAndRefusals() throws Exception {
		// Alex fails both permission checks, Steve gets the same reply for the unknown argument
		// now, and the console is refused in French while lang is still en.
		server.run("Alex /vanish", "Alex /vanish reload", "Steve /vanish now", "/vanish");
		assertTrue(server.take("Alex").endsWith("You don't have permission to use this command or unknow command"));
		assertTrue(server.take("Steve").endsWith("You don't have permission to use this command or unknow command"));
		assertTrue(server.take("console").contains("Ce n'est pas possible depuis la console"));
		Path config = dir.toPath().resolve("plugins/Simple/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("lang: en", "lang: fr").getBytes("UTF-8"));
		server.run("Steve /vanish reload", "Steve /vanish");
		assertTrue(server.take("Steve").contains("Tu as été vanish"));
	}

	@Test
	void freezeTogglesAnOnlinePlayer() {
		// Bukkit.getPlayer matches names regardless of case, so "alex" finds Alex.
		server.run("Steve /freeze alex");
		assertEquals("§7[§2Freeze§7] §6You've freezed Alex", server.take("Steve"));
		assertEquals("§7[§2Freeze§7] §6§cYou are frozen", server.take("Alex"));
		server.run("Steve /freeze Alex");
		assertEquals("§7[§2Freeze§7] §6You've unfreezed Alex", server.take("Steve"));
		assertEquals("§7[§2Freeze§7] §6§aYou are no longer frozen", server.take("Alex"));
		// Once Alex is unfrozen, moving sends him no message.
		server.run("move Alex 1 64 1");
		assertEquals("", server.take("Alex"));
	}

	@Test
	void freezeRefusals() {
		// No argument and two arguments both give the usage, an offline name gives the not-online
		// reply, and Alex is refused for lacking permission.
		server.run("Steve /freeze", "Steve /freeze Alex Steve", "Steve /freeze Nobody", "Alex /freeze Steve");
		assertEquals("§7[§2Freeze§7] §6§cUsage: /freeze (Player)\n§7[§2Freeze§7] §6§cUsage: /freeze (Player)\n"
				+ "§7[§2Freeze§7] §6The player Nobody isn't online", server.take("Steve"));
		assertEquals("§7[§2Freeze§7] §6You don't have permission to use this command", server.take("Alex"));
	}

	@Test
	void frozenPlayerCannotMoveAndIsPunishedOnQuit() {
		// The blocked move leaves Alex at Player's starting spot, 0 64 0; his messages are taken
		// so the next check sees only the second move's reply.
		server.run("Steve /freeze Alex", "move Alex 9 64 9");
		server.take("Alex");
		assertEquals("0.0 64.0 0.0", server.player("Alex").getLocation().toString());
		server.run("move Alex 9 64 9");
		assertEquals("§7[§2Freeze§7] §6§cYou cannot move while frozen", server.take("Alex"));
		server.run("quit Alex");
		// The ban runs as the console, and Bukkit.dispatchCommand logs it as "[CONSOLE ran] /"
		// followed by the command line.
		assertTrue(server.take("console").contains("[CONSOLE ran] /ban Alex §cLeft while frozen"));
	}
}
