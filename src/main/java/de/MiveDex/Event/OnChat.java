/*
 * Cancels chat messages from players who are not logged in or not registered, answering registered
 * players with the login prompt and the others with the register prompt.
 */
package de.MiveDex.Event;

import de.MiveDex.Files.LanguageFile;
import de.MiveDex.Files.PlayerFile;
import de.MiveDex.ServerLogin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnChat implements Listener {

	private PlayerFile file = new PlayerFile();
	private LanguageFile lang = new LanguageFile();
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onChat (AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		if (!ServerLogin.loggtIn.contains(p) || !file.isRegistered(p)) {
			e.setCancelled(true);
			
			// The registration lookup is repeated because the cancel condition does not tell which
			// of its two parts held.
			if (file.isRegistered(p) == true) {
				
				p.sendMessage(lang.getLogin());
				
			} else {
				
				p.sendMessage(lang.getRegister());
			}
		}
		
	}
}
