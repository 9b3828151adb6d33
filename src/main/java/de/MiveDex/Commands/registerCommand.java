/*
 * Registers a new player from the register command. A player sender with exactly two arguments who
 * is not yet registered gets their password and current IP address saved, but only if the password
 * reaches the configured minimum length and both arguments are equal. A successful registration
 * also adds the player to the shared ServerLogin.loggtIn list, so they count as logged in without
 * running the login command, and the console is told.
 */
package de.MiveDex.Commands;

import de.MiveDex.Files.LanguageFile;
import de.MiveDex.Files.PlayerFile;
import de.MiveDex.Files.configFile;
import de.MiveDex.ServerLogin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class registerCommand implements CommandExecutor {
	
	private PlayerFile file = new PlayerFile();
	private LanguageFile lang = new LanguageFile();
	private configFile cfg = new configFile();

	
	public boolean onCommand (CommandSender cs, Command cmd, String label, String[] args) {
		
		if (cs instanceof Player) {
			
			Player p = (Player)cs;
			
			if (args.length == 2) {
				
				if (file.isRegistered(p) && (file.isRegistered(p) != null)) {
					
					// Spieler ist schon registriert
					p.sendMessage(lang.isallredyregistered());
					
					
				} else {
					
					String passwort = args[0];
					String passwortwdh = args[1];
					// The address is stored with the password; the join listener compares it with
					// the joining address to allow automatic login.
					String IP = p.getAddress().getAddress().getHostAddress();
					String länge = cfg.getminlength()+"";
					
					if (passwort.length() >= cfg.getminlength()) {
						
						if (passwort.equals(passwortwdh)) {
							
							// Speichere den Spieler in den YML File!!!!
							file.savePlayer(p, passwort, IP);
							ServerLogin.loggtIn.add(p);	
							
							p.sendMessage(lang.registered());
							
							Bukkit.getConsoleSender().sendMessage(lang.registeredConsole().replace("%p%", p.getName()));
							
						} else {
							
							// Bestätige dein Passwort zweimal
							p.sendMessage(lang.noConfirm().replace("%Pw%", passwort).replace("%Pw2%", passwortwdh));
						}
						
					} else {
						
						// Passwort ist unter der Mindestlänge!!!
						p.sendMessage(lang.minlenght().replace("%length%", länge));
					}
						
					
					
						
				}
				
				
			} else {
				
				// Füge Korrekte nutzung zurück!
				p.sendMessage("§aUsage: /register [Passwort] [Passwort]");
			}
			
			
			
			
		} else {
			
			// Gebe zurück das dieser Befehl nur von Spielern ausgeführt werden kann
			cs.sendMessage(lang.noPlayer());
		}
		
		// Always returns true, so Bukkit never shows the usage text from the plugin description;
		// usage is sent by hand instead.
		return true;
	}

}
