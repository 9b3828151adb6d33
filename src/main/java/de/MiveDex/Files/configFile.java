package de.MiveDex.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class configFile {
	
	public File getConfigFile(){
		File CFI = new File("plugins/ServerLogin/config.yml");
		return CFI;
	}
	
	public FileConfiguration Config(){
		FileConfiguration cf = YamlConfiguration.loadConfiguration(getConfigFile());
		return cf;
	}
	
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
		Boolean b = cfg.getBoolean("Ip-Login");
		return b;
	}
	
	public String getPrefix(){
		FileConfiguration cfg = Config();
		String s = cfg.getString("LogMeIn.Prefix");
		return s;
	}
	
	public Integer getminlength(){
		FileConfiguration cfg = Config();
		int i = cfg.getInt("password.length");
		return i;
	}
	
	public void saveConfig(FileConfiguration config, File file){
		try {
			config.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
