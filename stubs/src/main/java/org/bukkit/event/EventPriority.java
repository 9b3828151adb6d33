// Stand-in for the Bukkit API: the order of handlers; the stand-in server calls them in the order they were registered.
package org.bukkit.event;

public enum EventPriority {
	HIGH
}
