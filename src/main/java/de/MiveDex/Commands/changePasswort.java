/*
 * Handles the password change command: it checks, in order, that the sender is a player, that
 * exactly three arguments were given, that the player file holds their data, that they are in the
 * shared ServerLogin.loggtIn list, that the old password matches, and that the new one reaches the
 * configured minimum length, is repeated identically and differs from the old one. The stored
 * password is replaced, and the player and console are told, only when every check passes; each
 * failing check sends its own language message.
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

public class changePasswort implements CommandExecutor {

	private PlayerFile file = new PlayerFile();
	private LanguageFile lang = new LanguageFile();
	private configFile cfg = new configFile();

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cs instanceof Player) {

			Player p = (Player) cs;

			if (args.length == 3) {

				String oldPW = args[0];
				String newPw = args[1];
				String newPw2 = args[2];
				String länge = ""+ cfg.getminlength();

				if ((file.isRegistered(p) == false) && (file.isRegistered(p) != null)) {

					p.sendMessage(lang.noData());

				} else {

					// Entries in the static login list are added by the login and register
					// commands and the join listener, so a registered player who has not logged in
					// is refused here.
					if (ServerLogin.loggtIn.contains(p)) {

						if (file.checkPasswort(p, oldPW)) {

							if (newPw.length() >= cfg.getminlength()) {

								if (newPw.equals(newPw2)) {

									// The comparison ignores case, so changing "abc123" to
									// "ABC123" is rejected.
									if (!newPw.equalsIgnoreCase(oldPW)) {
										
										file.refreshPasswort(p, newPw);
										p.sendMessage(lang.change().replace("%newPw%", newPw));
										Bukkit.getConsoleSender().sendMessage(lang.changeConsole().replace("%p%", p.getName()));
										
									} else {
										
										// Neues Passwort darf nicht dem Alten ähneln
										
										p.sendMessage(lang.oldandnew());
										
									}

								} else {

									// NOT CONFIRMED!
									p.sendMessage(lang.falserepetition().replace("%newPw%", newPw).replace("%newPw2%", newPw2));
									
								}
							} else {

								// Mindestlänge ist nicht erfüllt
								p.sendMessage(lang.minlenght().replace("%length%", länge));
								
							}

						} else {

							// Gebe zurück du hast ein falsches Passwort eingegeben!
									p.sendMessage(lang.wrongPW());
							
						}

					} else {

						// Spieler ist nicht eingeloggt!
						p.sendMessage(lang.loginbeforeChange());

					}
				}

			} else {

				// Gebe zurück korrekte Benutzung

				p.sendMessage("§aUsage: /changePasswort [OldPasswort] [NewPasswort] [NewPasswort wiederholung]");
			}

		} else {

			// Gebe zurück das es nur von Spielern ausgeführt werden kann

			cs.sendMessage(lang.noPlayer());
		}

		return true;
	}

}
