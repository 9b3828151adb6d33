// Stand-in for the game server: starts the plug-in that plugin.yml names and plays the host's part, one input line at a time.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Input lines: "join NAME [IP]", "NAME /CMD ARGS...", "/CMD ARGS..." (the console),
 * "NAME chat TEXT...", "NAME move|break|place|damage|hunger", "op NAME", "stop".
 */
public class StandInServer implements Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new Console();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(new PrintStream(System.out, true, StandardCharsets.UTF_8))
				.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Starts the plug-in, handles each line until "stop" or the end of input, then stops the plug-in. */
	public void run(BufferedReader in) throws Exception {
		Bukkit.setServer(this);
		ClassLoader loader = getClass().getClassLoader();
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) {
				try {
					handle(plugin, line.trim().split("\\s+"));
				} catch (Exception ex) {
					out.println("[server] error: " + ex);
				}
			}
		}
		plugin.onDisable();
	}

	private void handle(JavaPlugin plugin, String[] words) throws Exception {
		Player player = players.get(words[0]);
		if (words[0].startsWith("/")) {
			command(plugin, console, words, 0);
		} else if (words[0].equals("join") && words.length > 1) {
			player = new OnlinePlayer(words[1], InetAddress.getByName(words.length > 2 ? words[2] : "127.0.0.1"));
			// A second join replaces the old player object with no quit event, which a real server
			// fires when a player leaves.
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("op") && words.length > 1) {
			ops.add(words[1]);
			out.println("[server] " + words[1] + " is an operator");
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			command(plugin, player, words, 1);
		} else if (player != null && words.length > 1) {
			Event event = switch (words[1]) {
				// Fired on the input thread here, whereas a real server usually fires this event
				// off the main thread.
				case "chat" -> new AsyncPlayerChatEvent(player);
				case "move" -> new PlayerMoveEvent(player);
				case "break" -> new BlockBreakEvent(player);
				case "place" -> new BlockPlaceEvent(player);
				case "damage" -> new EntityDamageEvent(player);
				case "hunger" -> new FoodLevelChangeEvent(player);
				default -> throw new IllegalArgumentException("no such event: " + words[1]);
			};
			pluginManager.callEvent(event);
			out.println("[server] " + words[1] + (event.isCancelled() ? " cancelled" : " went through"));
		} else {
			out.println("[server] not understood (is the player online?): " + String.join(" ", words));
		}
	}

	/** Command names are matched without regard to case, as a server does. */
	private void command(JavaPlugin plugin, CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			// The executor's result is dropped, so false sends no usage text, unlike a real
			// server, which then sends the usage from plugin.yml.
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private class Console implements ConsoleCommandSender {

		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	}

	/** A player for each join: a player who joins again is a new one, as after a new connection. */
	private class OnlinePlayer implements Player {

		private final String name;
		private final InetSocketAddress address;

		OnlinePlayer(String name, InetAddress address) {
			this.name = name;
			// The port is always 0 here, unlike a real connection, whose address carries the
			// client's port.
			this.address = new InetSocketAddress(address, 0);
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public String getName() {
			return name;
		}

		/** An operator has every permission; the stand-in grants no others. */
		public boolean hasPermission(String permission) {
			return isOp();
		}

		public boolean isOp() {
			return ops.contains(name);
		}

		public InetSocketAddress getAddress() {
			return address;
		}
	}
}
