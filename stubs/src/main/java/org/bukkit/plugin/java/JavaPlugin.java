// Stand-in for the Bukkit API: a plug-in's main class, which has its description and commands from the plugin.yml beside it before the subclass's fields are initialised.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public JavaPlugin() {
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The command of that name in plugin.yml, whatever its case; null where there is none. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
