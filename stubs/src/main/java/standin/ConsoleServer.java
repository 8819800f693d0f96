// Stand-in for a Minecraft server running the Bukkit API (see README): a plain console server.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in jars named on its command line, then reads console lines from standard input:
 * join NAME, quit NAME, op NAME, NAME /CMD ARGS, /CMD ARGS, move NAME X Y Z, hold NAME SLOT,
 * click NAME SLOT left|right, use NAME [TARGET], info NAME.
 */
public class ConsoleServer {
	/** Every line printed for the console, oldest first. */
	public final List<String> log = new ArrayList<String>();
	private final File dir;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Player> online = new ArrayList<Player>();
	private final Set<String> ops = new HashSet<String>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			log("[console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** A server whose plug-ins keep their data under DIR/plugins/. */
	public ConsoleServer(File dir) {
		this.dir = dir;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ConsoleServer server = new ConsoleServer(new File("."));
		for (String jar : args)
			server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine())
			server.run(line);
	}

	/** Loads a plug-in jar or classes folder, registers the commands of its plugin.yml, enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, PluginCommand> own = new HashMap<String, PluginCommand>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey());
			own.put(entry.getKey(), command);
			// Unlike Bukkit, no prefixed label such as plugin:command is registered, and
			// putIfAbsent leaves a name or alias with the plug-in that was loaded first.
			commands.putIfAbsent(entry.getKey().toLowerCase(), command);
			if (entry.getValue() != null && entry.getValue().get("aliases") != null)
				for (Object alias : (List<Object>) entry.getValue().get("aliases"))
					commands.putIfAbsent(alias.toString().toLowerCase(), command);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(dir, "plugins/" + name), loader.findResource("config.yml"), own);
		pluginManager.addPlugin(plugin);
		// What the plug-in prints while it starts goes to the server's log, as on a real server.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// Unlike Bukkit, no onLoad step runs first, and plug-ins are enabled in command-line
			// order with no depend or softdepend ordering.
			plugin.onEnable();
		} finally {
			System.setOut(stdout);
			for (String line : printed.toString("UTF-8").split("\\R"))
				if (!line.isEmpty())
					log(line);
		}
		log("[server] Enabled " + name);
		return plugin;
	}

	/** Runs console lines, one after the other. */
	public void run(String... lines) {
		for (String line : lines)
			runLine(line);
	}

	/** A line that cannot run says why. */
	private void runLine(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].startsWith("/"))
				dispatch(console, line.trim().substring(1));
			else if (words.length > 1 && words[1].startsWith("/"))
				type(player(words[0]), line.trim().substring(words[0].length()).trim());
			else if (words[0].equals("join"))
				join(words[1]);
			else if (words[0].equals("quit"))
				quit(player(words[1]));
			else if (words[0].equals("op")) {
				// Ops are kept only in memory here, while a real server writes them to a file. The
				// name is added before player() can throw, so an offline name still gets op at its
				// next join.
				ops.add(words[1].toLowerCase());
				player(words[1]).setOp(true);
			} else if (words[0].equals("move"))
				move(player(words[1]), new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			else if (words[0].equals("hold"))
				player(words[1]).setHeldItemSlot(Integer.parseInt(words[2]));
			else if (words[0].equals("click"))
				click(player(words[1]), Integer.parseInt(words[2]), words[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
			else if (words[0].equals("use"))
				pluginManager.callEvent(words.length > 2 ? new PlayerInteractEntityEvent(player(words[1]), player(words[2]))
						: new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
			else if (words[0].equals("info"))
				log(info(player(words[1])));
			else if (!words[0].isEmpty())
				log("[server] Unknown line: " + line);
		} catch (RuntimeException e) {
			log("[server] Cannot run " + line + ": " + e);
		}
	}

	/** Runs a command line (without its slash) for the sender. */
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}

	private void type(Player player, String typed) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, typed);
		pluginManager.callEvent(event);
		if (!event.isCancelled())
			dispatch(player, typed.substring(1));
	}

	private void join(String name) {
		if (getPlayerExact(name) != null)
			throw new IllegalArgumentException(name + " is already online");
		Player player = new Player(name);
		player.setOp(ops.contains(name.toLowerCase()));
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(event);
		// Unlike a real server, the join message goes only to online players and not to the
		// console log. Quit messages are broadcast the same way.
		broadcast(event.getJoinMessage());
	}

	private void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		online.remove(player);
		broadcast(event.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null)
			for (Player player : online)
				player.sendMessage(message);
	}

	/** The player is put at the new place first, so a teleport made during the event wins. */
	private void move(Player player, Location to) {
		Location from = player.getLocation();
		player.teleport(to);
		// Unlike Bukkit's, this event carries no destination and cannot be cancelled, and the move
		// has already been made.
		pluginManager.callEvent(new PlayerMoveEvent(player, from));
	}

	private void click(Player player, int slot, ClickType click) {
		Inventory open = player.getOpenInventory();
		if (open == null)
			throw new IllegalStateException(player.getName() + " has no inventory open");
		pluginManager.callEvent(new InventoryClickEvent(player, open, open.getItem(slot), click));
	}

	/** One line: display name, game mode, place, health, op, who it is hidden from, slots. */
	public String info(Player player) {
		StringBuilder hiddenFrom = new StringBuilder();
		for (Player other : online)
			if (!other.canSee(player))
				hiddenFrom.append(' ').append(other.getName());
		Inventory open = player.getOpenInventory();
		return player.getName() + ": display " + player.getDisplayName() + ", " + player.getGameMode() + ", at " + player.getLocation()
				+ ", health " + player.getHealth() + ", op " + player.isOp() + ", hidden from" + hiddenFrom + ", slot " + player.getHeldItemSlot()
				+ ", inventory" + slots(player.getInventory()) + ", open " + (open == null ? "none" : open.getTitle() + slots(open));
	}

	private static String slots(Inventory inventory) {
		StringBuilder slots = new StringBuilder();
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item == null)
				continue;
			ItemMeta meta = item.getItemMeta();
			slots.append(" [").append(i).append(' ').append(item.getType());
			if (meta != null && meta.hasDisplayName())
				slots.append(' ').append(meta.getDisplayName());
			if (meta != null && meta.getLore() != null)
				slots.append(' ').append(meta.getLore());
			slots.append(']');
		}
		return slots.toString();
	}

	/** What the online player NAME, or the console, received since the last call, a line each. */
	public String take(String name) {
		List<String> lines = name.equals("console") ? log : player(name).received;
		String taken = String.join("\n", lines);
		lines.clear();
		return taken;
	}

	public void log(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** The online player of that name, in any case. */
	public Player player(String name) {
		Player player = getPlayerExact(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	public Player getPlayerExact(String name) {
		for (Player player : online)
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public List<Player> getOnline() {
		return online;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsole() {
		return console;
	}

	public Map<String, PluginCommand> getCommands() {
		return commands;
	}

	/** Loads a plug-in's own classes before the server's, so each plug-in keeps its own copy. */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, ConsoleServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null && findResource(name.replace('.', '/') + ".class") != null)
				loaded = findClass(name);
			return loaded != null ? loaded : super.loadClass(name, resolve);
		}
	}
}
