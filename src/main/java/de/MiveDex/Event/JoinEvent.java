/*
 * On join, prompts unregistered players to register. A registered player whose current address
 * equals the stored IP is logged in automatically when the config enables IP join and they have at
 * least one login attempt left. Otherwise they are told the account is locked or asked to log in.
 */
package de.MiveDex.Event;

import de.MiveDex.Files.LanguageFile;
import de.MiveDex.Files.PlayerFile;
import de.MiveDex.Files.configFile;
import de.MiveDex.ServerLogin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

	private PlayerFile file = new PlayerFile();
	private LanguageFile lang = new LanguageFile();
	private configFile cfg = new configFile();
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		if (file.isRegistered(p) == false) {
			
			p.sendMessage(lang.getRegister());
			
		} else {
			
			if (p.getAddress().getAddress().getHostAddress().equals(file.getPlayerIP(p)) && cfg.isIPJoin()) {
				
				if (file.getVersuche(p) >=1) {
					
					ServerLogin.loggtIn.add(p);
					p.sendMessage(lang.ipLogin());
					
				} else {
					
					p.sendMessage(lang.ipLoginLocked());
				} 
				
			} else {
				
				p.sendMessage(lang.getLogin());
			}
		}
	}
}
