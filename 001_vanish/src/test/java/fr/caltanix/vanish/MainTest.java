/*
 * Checks the plugin in target/classes from the outside by running player, console and server
 * commands, then reading back game state, messages and the console log. Each test starts from a
 * fresh temporary folder with Steve made op and Alex left without permissions, so no test's
 * effects reach another. The tests cover startup lines and config, the seven commands' executors,
 * gamemode and its refusals, a French reload, vanish through both aliases, the freeze reply and
 * tpall.
 */
package fr.caltanix.vanish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.GameMode;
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
		// Player.hasPermission returns the op flag, so Steve passes every permission check and
		// Alex passes none.
		server.run("join Steve", "op Steve", "join Alex");
		// Taking a player's messages clears them, so later assertions see only what the test's own
		// commands sent.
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
	void gamemodeForSelfAndNamedPlayer() {
		server.run("Steve /gmc", "Steve /gmc Alex");
		assertEquals(GameMode.CREATIVE, server.player("Steve").getGameMode());
		assertEquals(GameMode.CREATIVE, server.player("Alex").getGameMode());
		// With no player prefix the command runs from the console, and its reply names the target.
		server.run("Steve /gms", "/gms Alex");
		assertEquals(GameMode.SURVIVAL, server.player("Steve").getGameMode());
		assertEquals(GameMode.SURVIVAL, server.player("Alex").getGameMode());
		assertTrue(server.take("console").contains("The Alex's GameMode has been updated to survival"));
	}

	@Test
	void gamemodeRefusals() throws Exception {
		// Alex lacks permission, the console has no gamemode of its own and gets the usage, and
		// Steve's command with two arguments changes nothing and sends him no reply.
		server.run("Alex /gmc", "/gmc", "Steve /gms Alex Steve");
		assertEquals(GameMode.SURVIVAL, server.player("Alex").getGameMode());
		assertTrue(server.take("console").contains("§cUsage: /gmc (Player)"));
		assertEquals("", server.take("Steve"));
		Path config = dir.toPath().resolve("plugins/Simple/config.yml");
		// Switching lang to fr and then reloading makes the not-found reply French.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("lang: en", "lang: fr").getBytes("UTF-8"));
		server.run("Steve /vanish reload", "Steve /gmc Nobody");
		assertTrue(server.take("Steve").contains("§cLe joueur Nobody n'a pas été trouvé !"));
	}

	@Test
	void vanishAliasesShareOneListAndHideFromLaterJoins() {
		// Hiding through /v and showing through /vanish proves both aliases edit one list, and
		// Bob, who joins in between, is hidden from too.
		server.run("Steve /v", "join Bob");
		assertFalse(server.player("Bob").canSee(server.player("Steve")));
		server.run("Steve /vanish");
		assertTrue(server.player("Bob").canSee(server.player("Steve")));
	}

	@Test
	void freezeIsInDev() {
		server.run("Alex /freeze Steve", "Steve /freeze", "Steve /freeze Alex");
		assertEquals("", server.take("Alex"));
		assertEquals("§7[§2Freeze§7] §6§cUsage: /freeze (Player)\n§7[§2Freeze§7] §6In dev !", server.take("Steve"));
	}

	@Test
	void tpallBringsEveryoneToTheSender() {
		server.run("Alex /tpall", "move Steve 5 70 5", "Steve /tpall");
		assertTrue(server.take("Alex").contains("You don't have permission to run this command !"));
		// Location.toString prints the three doubles, hence "5.0 70.0 5.0".
		assertEquals("5.0 70.0 5.0", server.player("Alex").getLocation().toString());
	}
}
