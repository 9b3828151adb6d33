package de.MiveDex.Commands;

import de.MiveDex.Files.LanguageFile;
import de.MiveDex.Files.PlayerFile;
import de.MiveDex.ServerLogin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class loginCommand implements CommandExecutor {

	private PlayerFile file = new PlayerFile();
	private LanguageFile lang = new LanguageFile();

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cs instanceof Player) {

			Player p = (Player) cs;

			if (args.length == 1) {

				String passwort = args[0];

				if ((file.isRegistered(p) == false) && (file.isRegistered(p) != null)) {

					// Gebe zurück das dem Spieler keine Daten zugewießen sind
					p.sendMessage(lang.noData());

				} else {

					if (file.getVersuche(p) >= 1) {

						if (file.checkPasswort(p, passwort)) {

							if (!ServerLogin.loggtIn.contains(p)) {

								ServerLogin.loggtIn.add(p);

								// SPieler eingeloggt zurückgeben
								p.sendMessage(lang.logIn());
								
								if (file.getVersuche(p) <= 2) {

									file.resetVersuche(p);

									p.sendMessage(lang.reset());

								}
								
								Bukkit.getConsoleSender().sendMessage(lang.logInConsole().replace("%p%", p.getName()));

							} else {

								p.sendMessage(lang.loggtinalredy());
								
							}

						} else {

							// Gebe zurück das der Spieler ein falsches Passwort
							// eingegeben hat
							
							p.sendMessage(lang.wrongPW());
							file.saveVersucheminus(p);
							String versuche = file.getVersuche(p) + "";

							// Gebe zweiten Text zurück wo man die verbleibenden
							// Versuche angeben kann

							p.sendMessage(lang.remainingattempts().replaceAll("%remainingattempts%", versuche));

						}

					} else {

						// Gebe zurück das der Account geblockt wurde, kontaktiere
						// das Staff Team
						
						p.sendMessage(lang.accountblocked());
					}
				}

			} else {

				// Gebe die korrekte Benutzung zurück
				p.sendMessage("§aUsage: /login [Passwort]");
			}

		} else {

			// Nur von Spielern nutzbar!!!
			cs.sendMessage(lang.noPlayer());
		}

		return true;
	}

}
