/*
 * Reads and writes plugins/ServerLogin/config.yml: the chat prefix used by LanguageFile.color,
 * whether IP login is on, and the minimum password length. Each getter reloads the file, so
 * missing keys read as null, false or 0.
 */
package de.MiveDex.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class configFile {
	
	public File getConfigFile(){
		return new File("plugins/ServerLogin/config.yml");
	}
	
	public FileConfiguration Config(){
		return YamlConfiguration.loadConfiguration(getConfigFile());
	}
	
	/**
	 * Resets all three keys to their defaults on every call, replacing any edited values.
	 */
	public void saveConfiguration(){
		FileConfiguration cfg = Config();
		cfg.set("LogMeIn.Prefix", "&6[&cLogMeIn&6]");
		cfg.set("Ip-Login", true);
		cfg.set("password.length", 8);
		
		cfg.options().copyDefaults();
		saveConfig(cfg, getConfigFile());
	}
	
	public Boolean isIPJoin(){
		FileConfiguration cfg = Config();
		return cfg.getBoolean("Ip-Login");
	}
	
	public String getPrefix(){
		FileConfiguration cfg = Config();
		return cfg.getString("LogMeIn.Prefix");
	}
	
	public Integer getminlength(){
		FileConfiguration cfg = Config();
		return cfg.getInt("password.length");
	}
	
	public void saveConfig(FileConfiguration config, File file){
		try {
			config.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
