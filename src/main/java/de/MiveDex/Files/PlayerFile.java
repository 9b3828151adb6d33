/*
 * Keeps per-player login records in plugins/ServerLogin/players.yml under Players.<name>: name,
 * password hash, IP, remaining attempts and a registered flag. Every method reloads the file, and
 * the methods that change a record write the whole file back, so no state is held between calls.
 * Passwords are stored as PBKDF2 strings that carry their own iteration count and salt, and
 * entries still in plain text are re-hashed on the first correct login.
 */
package de.MiveDex.Files;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerFile {

	/**
	 * Used both as the JCA algorithm name and as the first $-separated field of each stored hash,
	 * which is how checkPasswort tells hashed entries from plain ones.
	 */
	private static final String HASH = "PBKDF2WithHmacSHA256";

	public File getPlayerFile(){
		return new File("plugins/ServerLogin/players.yml");
	}
	
	public FileConfiguration playerConfig(){
		return YamlConfiguration.loadConfiguration(getPlayerFile());
	}
	
	/**
	 * Overwrites any existing record for this name and starts the attempt counter at 3.
	 */
	public void savePlayer(Player p, String Paswort, String IP){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p.getName() + ".Name", p.getName());
		cf.set("Players." + p.getName() + ".Password", hashPasswort(Paswort));
		cf.set("Players." + p.getName() + ".IP-Adress", IP);
		cf.set("Players." + p.getName() + ".Verbleibende versuche", 3);
		cf.set("Players." + p.getName() + ".registered", true);
		
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	
	public void refreshPasswort(Player p, String newPW){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p.getName() + ".Password", hashPasswort(newPW));
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	/**
	 * Reads the counter through getVersuche, which reloads the file, then decrements it with no
	 * lower bound; a player with no stored counter reads as 0 and ends at -1.
	 */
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
	
	/**
	 * Keyed by a plain name, so it works without a Player object; for a name with no record it
	 * creates a section holding only the counter.
	 */
	public void unlockPlayer(String p){
		FileConfiguration cf = playerConfig();
		cf.set("Players." + p + ".Verbleibende versuche", 3);
		cf.options().copyDefaults();
		saveConfig(cf, getPlayerFile());
	}
	
	/**
	 * getInt yields 0 when the path is absent, so an unknown player looks the same as one with no
	 * attempts left.
	 */
	public Integer getVersuche(Player p){
		FileConfiguration cf = playerConfig();
		return cf.getInt("Players." + p.getName() + ".Verbleibende versuche");
	}
	
	public Integer getVersuche(String p){
		FileConfiguration cf = playerConfig();
		return cf.getInt("Players." + p + ".Verbleibende versuche");
	}
	
	public Boolean isRegistered(Player p){
		FileConfiguration cf = playerConfig();
		return cf.getBoolean("Players." + p.getName() + ".registered");
	}
	
	public String getPasswort(Player p){
		FileConfiguration cf = playerConfig();
		return cf.getString("Players." + p.getName() + ".Password");
	}
	
	/**
	 * Vergleicht das eingegebene Passwort mit dem gespeicherten Hash
	 */
	public Boolean checkPasswort(Player p, String passwort){
		String password = getPasswort(p);
		// A stored hash has the form PBKDF2WithHmacSHA256$600000$<salt>$<hash>. Splitting on $
		// puts the iteration count in teile[1] and the salt in teile[2], and rehashing with both
		// must reproduce the whole stored string.
		if (password != null && password.startsWith(HASH + "$")) {
			String[] teile = password.split("\\$");
			return password.equals(hashPasswort(passwort, Integer.parseInt(teile[1]), Base64.getDecoder().decode(teile[2])));
		}
		// Vor dem Hashen im Klartext gespeichert: vergleichen und gehasht neu speichern
		Boolean b = passwort.equals(password);
		if (b) {
			refreshPasswort(p, passwort);
		}
		return b;
	}
	
	/**
	 * A new random 16-byte salt on each call means the same password hashes differently every
	 * time, which is why checking must reuse the stored salt.
	 */
	public String hashPasswort(String passwort){
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return hashPasswort(passwort, 600000, salt);
	}
	
	public String hashPasswort(String passwort, int iterations, byte[] salt){
		try {
			byte[] hash = SecretKeyFactory.getInstance(HASH).generateSecret(new PBEKeySpec(passwort.toCharArray(), salt, iterations, 256)).getEncoded();
			return HASH + "$" + iterations + "$" + Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(hash);
		} catch (GeneralSecurityException ex) {
			throw new IllegalStateException(ex);
		}
	}
	
	public String getPlayerIP(Player p){
		FileConfiguration cf = playerConfig();
		return cf.getString("Players." + p.getName() + ".IP-Adress");
	}
	
	public String getPlayerName(String p){
		FileConfiguration cf = playerConfig();
		return cf.getString("Players." + p + ".Name");
	}
	
	public void saveConfig(FileConfiguration config, File file){
		try {
			config.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
