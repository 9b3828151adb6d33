// Stand-in for the Bukkit API: something that happened, which a listener may cancel (this stand-in keeps that state here for every event).
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
