/*
 * Supplies the plugin's chat messages, stored as YAML in plugins/ServerLogin/language.yml.
 * saveLanguage writes the German default text for every message key. Each getter reloads the file
 * from disk, reads one key and passes it to color, which puts the prefix from configFile in front
 * and turns &-codes into chat colours. Because nothing is cached, edits to the file show up on the
 * next call, at the cost of one file read per message plus one more for the prefix.
 */
package de.MiveDex.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageFile {

	/**
	 * Only used by color to read the prefix; it holds no state of its own.
	 */
	private configFile cfg = new configFile();
	
	/**
	 * The path is relative, so it resolves against the server process's working directory rather
	 * than any plugin data folder.
	 */
	public File getLanguageFile(){
		return new File("plugins/ServerLogin/language.yml");
	}
	
	/**
	 * Returns a fresh in-memory copy on each call; if the file is missing, Bukkit's loader yields
	 * an empty configuration, so every getString below returns null.
	 */
	public FileConfiguration languageConfig(){
		return YamlConfiguration.loadConfiguration(getLanguageFile());
	}
	
	/**
	 * Every call overwrites each listed key with its default, so texts an admin edited in
	 * language.yml are replaced. Keys not listed here survive because the existing file is loaded
	 * first. Placeholders such as %p%, %Pw%, %newPw%, %remainingattempts% and %length% are stored
	 * literally and are never filled in by this class.
	 */
	public void saveLanguage(){
		FileConfiguration lang = languageConfig();
		lang.set("Messages.register.register", "&cBitte registriere dich!");
		lang.set("Messages.register.registered", "&aDu hast dich erfolgreich registriert!");
		lang.set("Messages.register.registeredConsole", "&cDer Spieler:&6 %p% &chat sich gerade registriert.");
		lang.set("Messages.register.isallredyregistered", "&cDieser Spieler ist bereits registriert!");
		lang.set("Messages.register.noConfirm", "&cDein eingegebenes Passwort stimmt nicht überein! [&c%Pw%&6] [&c%Pw2%&6]");
		lang.set("Messages.login.confirm", "&cBitte logge dich ein!");
		lang.set("Messages.login.login", "&aDu hast dich erfolgreich eingeloggt!");
		lang.set("Messages.login.loginIP", "&aDu wurdest über deine Ip-Adresse eingeloggt!");
		lang.set("Messages.login.loginIPLocked", "&cDein Account ist gesperrt, du kannst dich nicht mit deiner IP-Adresse einloggen!");
		lang.set("Messages.login.remainingattempts", "&cVerbleibende Versuche:&4 %remainingattempts%&c.");
		lang.set("Messages.login.alreadyloggedin", "&cDu bist bereits eingeloggt!");
		lang.set("Messages.login.Console", "&cDer Spieler: &6%p% &chat sich gerade erfolgreich angemeldet.");
		lang.set("Messages.changePasswort.change", "&aDu hast dein Passwort geändert! [&c%newPw%&a]");
		lang.set("Messages.changePasswort.console", "&cDer Spieler:&6 %p% &chat gerade sein Passwort geändert!");
		lang.set("Messages.changePasswort.noRepetition", "&cDein eingegebenes Passwort stimmt nicht überein! [&c%newPw%&6] [&c%newPw2%&6]");
		lang.set("Messages.changePasswort.wrongPW", "&cDein Passwort stimmt nicht mit dem registrierten Passwort überein!");
		lang.set("Messages.changePasswort.login", "&cBitte Logge dich ein, bevor du dein Passwort änderst!");
		lang.set("Messages.noDatafound", "&cDeine Daten, wurden nicht gefunden, bitte registriere dich!");
		lang.set("Messages.noPlayer", "&cNur Spieler, können dies benutzen!");
		lang.set("Messages.reset", "&bDeine Versuche wurden zurückgesetzt.");
		lang.set("Messages.Accountblocked", "&cDein Account wurde gesperrt, da zu oft das Falsche passwort eingeben wurde! &6Bitte wende dich an einen Supporter!");
		lang.set("Messages.playerunlocked.sup", "&aDer Spieler wurde entsperrt.");
		lang.set("Messages.playerunlocked.noPlayerfound", "&cEs wurden keine Daten zum eingegebenen Spieler:&6 %p% &cgefunden.");
		lang.set("Messages.playerunlocked.notLocked", "&cDer Spieler ist nicht gesperrt!");
		lang.set("Messages.noPermission", "&cDu hast keine Rechte für diesen Command!");
		lang.set("Messages.Password.length", "&cDein passwort ist zu kurz, es muss mindestens&6 %length% &cBuchstaben haben!");
		lang.set("Messages.Password.old", "&eDein altes Passwort kann nicht deinem neuen entsprechen.");
		//Add new entries.
		lang.options().copyDefaults();
		saveConfig(lang, getLanguageFile());
	}
	
	/**
	 * The prefix and the message are joined with one space before translation, so both may use
	 * &-codes. For example, prefix &6[&cLogMeIn&6] and message &aDone become gold brackets, a red
	 * tag and green text. An & before a character that is not a colour or format code stays as it
	 * is. A missing key gives a null message, which concatenation turns into the word null after
	 * the prefix.
	 */
	public String color(String msg){
		return ChatColor.translateAlternateColorCodes('&', cfg.getPrefix() + " " + msg);
	}
	
	/**
	 * Each getter below follows the same read-key-then-color pattern and differs only in the YAML
	 * path.
	 */
	public String getRegister(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.register.register");
		return color(message);
	}
	
	/**
	 * Reads Messages.login.confirm, which holds the login prompt; the success text under
	 * Messages.login.login is returned by logIn.
	 */
	public String getLogin(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.confirm");
		return color(message);
	}
	
	public String change(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.changePasswort.change");
		return color(message);
	}
	
	public String changeConsole(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.changePasswort.console");
		return color(message);
	}
	
	public String falserepetition(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.changePasswort.noRepetition");
		return color(message);
	}
	
	public String wrongPW(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.changePasswort.wrongPW");
		return color(message);
	}
	
	public String loginbeforeChange(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.changePasswort.login");
		return color(message);
	}
	
	public String noData(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.noDatafound");
		return color(message);
	}
	
	public String noPlayer(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.noPlayer");
		return color(message);
	}
	
	public String logIn(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.login");
		return color(message);
	}
	
	public String logInConsole(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.Console");
		return color(message);
	}
	
	public String loggtinalredy(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.alreadyloggedin");
		return color(message);
	}
	
	/**
	 * The text still contains %remainingattempts% literally, so any substitution has to work on
	 * the returned string, which is already prefixed and coloured.
	 */
	public String remainingattempts(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.remainingattempts");
		return color(message);
	}
	
	public String accountblocked(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.Accountblocked");
		return color(message);
	}
	
	public String playerunlocked(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.playerunlocked.sup");
		return color(message);
	}
	
	public String reset(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.reset");
		return color(message);
	}
	
	public String noPerm(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.noPermission");
		return color(message);
	}
	
	public String noPlayerfound(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.playerunlocked.noPlayerfound");
		return color(message);
	}
	
	public String registered(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.register.registered");
		return color(message);
	}
	
	public String registeredConsole(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.register.registeredConsole");
		return color(message);
	}
	
	public String isallredyregistered(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.register.isallredyregistered");
		return color(message);
	}
	
	public String noConfirm(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.register.noConfirm");
		return color(message);
	}
	
	public String ipLogin(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.loginIP");
		return color(message);
	}
	public String ipLoginLocked(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.login.loginIPLocked");
		return color(message);
	}
	
	public String notLocked(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.playerunlocked.notLocked");
		return color(message);
	}
	
	/**
	 * Carries the %length% placeholder; the matching number is password.length in config.yml, read
	 * by configFile.getminlength.
	 */
	public String minlenght(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.Password.length");
		return color(message);
	}
	
	public String oldandnew(){
		FileConfiguration cf = languageConfig();
		String message = cf.getString("Messages.Password.old");
		return color(message);
	}
	
	
	
	
	
	
	
	/**
	 * The IOException is printed and swallowed, so callers get no signal that the write failed.
	 */
	public void saveConfig(FileConfiguration config, File file){
		try {
			config.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
