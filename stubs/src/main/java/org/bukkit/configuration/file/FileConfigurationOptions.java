// Stand-in for the Bukkit API: this stand-in keeps no defaults, so there are none to copy.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	public boolean copyDefaults() {
		return false;
	}
}
