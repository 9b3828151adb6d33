// Stand-in for the Bukkit API: keeps each listener's @EventHandler methods and calls them when their event is fired, but not one that ignores an event already cancelled.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)
					&& !(event.isCancelled() && handler.method().getAnnotation(EventHandler.class).ignoreCancelled())) {
				handler.method().invoke(handler.listener(), event);
			}
		}
	}
}
