/*
 * Plugin entry point. On enable it announces itself on the console, makes sure the language and
 * config files exist, then binds the four command executors and seven listeners. The static
 * loggtIn list is the shared login state that the commands and listeners read and add to; a player
 * counts as logged in only while present in it.
 */
package de.MiveDex;

import de.MiveDex.Commands.changePasswort;
import de.MiveDex.Commands.loginCommand;
import de.MiveDex.Commands.registerCommand;
import de.MiveDex.Commands.unlockCommand;
import de.MiveDex.Event.BreakEvent;
import de.MiveDex.Event.Damage;
import de.MiveDex.Event.FoodLevelChange;
import de.MiveDex.Event.JoinEvent;
import de.MiveDex.Event.MoveEvent;
import de.MiveDex.Event.OnChat;
import de.MiveDex.Event.PlaceEvent;
import de.MiveDex.Files.LanguageFile;
import de.MiveDex.Files.configFile;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerLogin extends JavaPlugin {

	

	ConsoleCommandSender cmd = Bukkit.getConsoleSender();
	PluginDescriptionFile desk = this.getDescription();
	PluginManager pm = Bukkit.getPluginManager();
	
	
	/**
	 * Die Liste für alle Eingeloggten SPieler
	 */
	public static ArrayList<Player> loggtIn = new ArrayList<Player>();
	/**
	 * Klassen 
	 */
	private LanguageFile lang = new LanguageFile();
	private configFile cfg = new configFile();
	
	
	/*
	 * (non-Javadoc)
	 * @see org.bukkit.plugin.java.JavaPlugin#onEnable()
	 * Allgemeine Informationen für das booten des Servers
	 */
	@Override
	public void onEnable() {
		
		cmd.sendMessage(desk.getName() + " §bgeladen!");
		
		// Files are checked before commands and listeners are registered, so the language and
		// config files exist on disk before any handler builds messages or reads settings.
		checkFiles();
		registerCommands();
		registerEvents();
		
	}
	/*
	 * (non-Javadoc)
	 * @see org.bukkit.plugin.java.JavaPlugin#onDisable()
	 * Allgemeine General Informationen für dem Stoppen des Servers
	 */
	@Override
	public void onDisable() {
		
		cmd.sendMessage(desk.getName() + " §cabgeschaltet!");
		
	}
	
	
	/**
	 * Alle Commands werden registriert
	 */
	private void registerCommands() {
		
		// Each name must be declared in the plugin description, since Bukkit's getCommand returns
		// null for undeclared commands.
		getCommand("login").setExecutor(new loginCommand());
		getCommand("register").setExecutor(new registerCommand());
		getCommand("changePasswort").setExecutor(new changePasswort());
		getCommand("unlock").setExecutor(new unlockCommand());
	}
	
	/**
	 * Notwendige Events werden registriert
	 */
	private void registerEvents() {
		
		pm.registerEvents(new MoveEvent(), this);
		pm.registerEvents(new OnChat(), this);
		pm.registerEvents(new BreakEvent(), this);
		pm.registerEvents(new PlaceEvent(), this);
		pm.registerEvents(new Damage(), this);
		pm.registerEvents(new JoinEvent(), this);
		pm.registerEvents(new FoodLevelChange(), this);
	}

	
	/**
	 * Checkt ob Notwendige Dateien Existieren
	 */
	private void checkFiles() {
		
		// A missing language file is written by saveLanguage; an existing one is left as it is and
		// only reported.
		if (!(lang.getLanguageFile().exists())) {
			
			lang.saveLanguage();
			
			cmd.sendMessage("§6" + lang.getLanguageFile().getName() + " §bwas created!");
		} else {
			
			cmd.sendMessage("§6" + lang.getLanguageFile().getName() + " §bloaded!");
		}
		
		// The config file is handled the same way, through saveConfiguration.
		if (!(cfg.getConfigFile().exists())) {
			
			cfg.saveConfiguration();
			cmd.sendMessage("§6" + cfg.getConfigFile().getName() + " §bwas created!");
		} else {
			
			cmd.sendMessage("§6" + cfg.getConfigFile().getName() + " §bloaded!");
		}
	}
}
