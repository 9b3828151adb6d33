/*
 * Freezes hunger for players who are not logged in or not registered by cancelling their food
 * level changes, and marks the event as not cancelled otherwise.
 */
package de.MiveDex.Event;

import de.MiveDex.Files.PlayerFile;
import de.MiveDex.ServerLogin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChange implements Listener {
	
	private PlayerFile file = new PlayerFile();
	
	/**
	 * ignoreCancelled skips events that another listener has already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onChange(FoodLevelChangeEvent e) {
		
		Player p = (Player) e.getEntity();
		
		if (!ServerLogin.loggtIn.contains(p) || !file.isRegistered(p)) {
			
			e.setCancelled(true);
			
		} else {
			
			e.setCancelled(false);
			
		}
	}

}
