// Stand-in for the Bukkit API: what the game server answers the plug-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();
}
