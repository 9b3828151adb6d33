package de.MiveDex.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerFile {

	public File getPlayerFile(){
		File PFI = new File("plugins/ServerLogin/players.yml");
		return PFI;
	}
	
	public FileConfiguration playerConfig(){
		FileConfiguration cf = YamlConfiguration.loadConfiguration(getPlayerFile());
		return cf;
	}
	
	public void savePlayer(Player p, String Paswort, String IP){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p.getName() + ".Name", p.getName());
		cf.set("Players." + p.getName() + ".Password", Paswort);
		cf.set("Players." + p.getName() + ".IP-Adress", IP);
		cf.set("Players." + p.getName() + ".Verbleibende versuche", 3);
		cf.set("Players." + p.getName() + ".registered", true);
		
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	
	public void refreshPasswort(Player p, String newPW){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p.getName() + ".Password", newPW);
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	public void saveVersucheminus(Player p){
		FileConfiguration cf = playerConfig();
		int attempts = getVersuche(p);
		attempts -= 1;
		cf.set("Players." + p.getName() + ".Verbleibende versuche", attempts);
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	
	public void resetVersuche(Player p){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p.getName() + ".Verbleibende versuche", 3);
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	
	public void unlockPlayer(String p){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p + ".Verbleibende versuche", 3);
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	
	public Integer getVersuche(Player p){
		FileConfiguration cf = playerConfig();
		int attempts = cf.getInt("Players." + p.getName() + ".Verbleibende versuche");
		return attempts;
	}
	
	public Integer getVersucheP2(String p){
		FileConfiguration cf = playerConfig();
		int attempts = cf.getInt("Players." + p + ".Verbleibende versuche");
		return attempts;
	}
	
	public Boolean isRegistered(Player p){
		FileConfiguration cf = playerConfig();
		Boolean b = cf.getBoolean("Players." + p.getName() + ".registered");
		return b;
	}
	
	public String getPasswort(Player p){
		FileConfiguration cf = playerConfig();
		String password = cf.getString("Players." + p.getName() + ".Password");
		return password;
	}
	
	public String getPlayerIP(Player p){
		FileConfiguration cf = playerConfig();
		String ip = cf.getString("Players." + p.getName() + ".IP-Adress");
		return ip;
	}
	
	public String getPlayerName(String p){
		FileConfiguration cf = playerConfig();
		String name = cf.getString("Players." + p + ".Name");
		return name;
	}
	
	public void saveConfig(FileConfiguration config, File file){
		try {
			config.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
