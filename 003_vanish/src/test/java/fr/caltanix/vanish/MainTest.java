/*
 * Runs the SimpleVanish plugin, which registers three commands, and checks several behaviours in
 * turn. They are its startup lines and config path, /v and /vanish sharing one vanished list, its
 * refusals, a French reload, and nick for oneself, for another player and for a locked name.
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
		assertTrue(server.take("console").contains("[SimpleVanish] 100%\n[SimpleVanish] Plugin active\n[server] Enabled SimpleVanish"));
		assertTrue(new File(dir, "plugins/SimpleVanish/config.yml").exists());
		assertEquals(3, server.getCommands().size());
		for (PluginCommand command : server.getCommands().values())
			assertNotNull(command.getExecutor(), command.getName());
	}

	@Test
	void bothAliasesShareOneVanishedList() {
		server.run("Steve /v", "join Bob");
		assertFalse(server.player("Alex").canSee(server.player("Steve")));
		assertFalse(server.player("Bob").canSee(server.player("Steve")));
		// Steve's vanish sends Alex a leave line, and Bob's join then shows the default message.
		assertEquals("§7[§c-§7] Steve\n§eBob joined the game", server.take("Alex"));
		server.run("Steve /vanish");
		assertTrue(server.player("Alex").canSee(server.player("Steve")));
		assertEquals("§7[§a+§7] Steve", server.take("Alex"));
		assertTrue(server.take("Steve").contains("You're been unvanished"));
	}

	@Test
	void vanishReloadAndRefusals() throws Exception {
		// Alex lacks permission, Steve's extra argument is unknown, and the console is refused.
		server.run("Alex /v", "Steve /v now", "/v");
		assertTrue(server.take("Alex").endsWith("You don't have permission to use this command or unknow command"));
		assertTrue(server.take("Steve").endsWith("You don't have permission to use this command or unknow command"));
		assertTrue(server.take("console").contains("Ce n'est pas possible depuis la console"));
		Path config = dir.toPath().resolve("plugins/SimpleVanish/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("lang: en", "lang: fr").getBytes("UTF-8"));
		server.run("Steve /vanish reload", "Steve /v");
		// The exact match shows that the reload confirmation stays English while the next reply is
		// French, and that Steve receives his own leave line as well.
		assertEquals("§7[§2Vanish§7] §6You've been reloaded the plugin config\n§7[§2Vanish§7] §6Tu as été vanish\n§7[§c-§7] Steve", server.take("Steve"));
	}

	@Test
	void nickSetsResetsAndRefusesBlockedNames() {
		server.run("Steve /nick Bob");
		assertEquals("Bob", server.player("Steve").getDisplayName());
		// The argument off gives back the account name.
		server.run("Steve /nick off");
		assertEquals("Steve", server.player("Steve").getDisplayName());
		// The locked name is refused and the display name stays as it was.
		server.run("Steve /nick TheAdmin");
		assertEquals("Steve", server.player("Steve").getDisplayName());
		assertTrue(server.take("Steve").endsWith("This name is locked, if this name is your name, run /nick off"));
	}

	@Test
	void nickOfAnotherPlayer() {
		// With two arguments the first picks the player and the second is the new name. An offline
		// player gets Steve no reply, Alex is refused, and a bare /nick gives the usage.
		server.run("Steve /nick Alex Al", "Steve /nick Nobody Bob", "Alex /nick Steve Bob", "Steve /nick");
		assertEquals("Al", server.player("Alex").getDisplayName());
		assertEquals("Steve", server.player("Steve").getDisplayName());
		assertEquals("§7[§2Nick§7] §6You've been set the Alex's name for Al\n§7[§2Nick§7] §cUsage: /nick (Name) [Player]", server.take("Steve"));
		assertEquals("§7[§2Nick§7] §6You don't have permission to use this command", server.take("Alex"));
	}
}
