/*
 * Cancels damage to a player who is not both logged in and registered; damage to any other entity
 * goes ahead.
 */
package de.MiveDex.Event;

import de.MiveDex.Files.PlayerFile;
import de.MiveDex.ServerLogin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Damage implements Listener {
	
	private PlayerFile file = new PlayerFile();
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onDamage(EntityDamageEvent e) {
		
		if (e.getEntity() instanceof Player) {
			
			Player p = (Player) e.getEntity();
			
			// A failure on either check cancels the event, and unlike moving, no message is sent.
			if (!ServerLogin.loggtIn.contains(p) || !file.isRegistered(p)) {
				
				e.setCancelled(true);
			}
		}
	}

}
