package de.MiveDex.Commands;

import de.MiveDex.Files.LanguageFile;
import de.MiveDex.Files.PlayerFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unlockCommand implements CommandExecutor {

	private PlayerFile file = new PlayerFile();
	private LanguageFile lang = new LanguageFile();

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (cs instanceof Player) {

			Player p = (Player) cs;

			if (p.hasPermission("LogMein.*") || p.hasPermission("LogMeIn.unlock") || p.isOp()) {

				if (args.length == 1) {

					String playername = args[0];

					if (file.getPlayerName(playername) != null) {

						if (file.getVersuche(playername) <= 0) {

							file.unlockPlayer(playername);

							p.sendMessage(lang.playerunlocked());
								

						} else {

							p.sendMessage(lang.notLocked());
						}

					} else {

						// gebe zurück, dass der Spieler nicht gefunden wurde!

						p.sendMessage(lang.noPlayerfound().replace("%p%", playername));
					}

				} else {

					// füge korrekte Benutzung zurück!
					p.sendMessage("§aUsage: /unlock [Playername]");
				}

			} else {

				// füge zurück das er keine Berechtigung hat hat

				p.sendMessage(lang.noPerm());
			}

		} else {

			// sende zurück das dieser Befehl nur von Spielern ausgeführt werden kann

			cs.sendMessage(lang.noPlayer());
		}

		return true;
	}
}
