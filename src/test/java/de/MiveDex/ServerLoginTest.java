/*
 * Drives the plug-in end to end: server() feeds scripted lines to a fresh StandInServer and
 * returns everything printed to players and the console as one transcript. Assertions look for
 * message fragments in that transcript and read or rewrite the YAML files left in the data folder.
 * Each server() call starts and stops the plug-in anew, so within one test, state carries between
 * calls only through those files. That is how one run can register and a later run log in or
 * block, and how an edit() takes effect on the next call.
 */
package de.MiveDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Each command and event of the plug-in, typed into the stand-in server; it runs in target/, where plugins/ServerLogin is emptied before each test. */
class ServerLoginTest {

	/**
	 * A relative path, so it resolves against the working directory the tests run in.
	 */
	private static final File DATA = new File("plugins/ServerLogin");
	/**
	 * Her tag from OnlinePlayer.sendMessage, then the default Prefix '&6[&cLogMeIn&6]' with its &
	 * codes turned into § codes, then a space.
	 */
	private static final String ALICE = "[Alice] §6[§cLogMeIn§6] ";
	private static final String CONSOLE = "[console] §6[§cLogMeIn§6] ";
	private static final String NO_PLAYER = CONSOLE + "§cNur Spieler, können dies benutzen!";
	private static final String LOGIN = ALICE + "§cBitte logge dich ein!";

	@BeforeEach
	void emptyDataFolder() {
		// listFiles gives null while the folder does not exist yet, as before the first run.
		File[] files = DATA.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	private static String server(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// No "stop" line is added; run ends at the end of input and still calls onDisable. UTF-8
		// on both sides keeps the § codes intact.
		new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Each part only has to occur somewhere; the order between parts is not checked.
	 */
	private static void assertShows(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + "\n--- not in ---\n" + out);
		}
	}

	private static String file(String name) throws Exception {
		return Files.readString(new File(DATA, name).toPath());
	}

	/**
	 * A from that does not occur leaves the file unchanged without failing, so the test breaks
	 * only at a later assertion.
	 */
	private static void edit(String name, String from, String to) throws Exception {
		Path path = new File(DATA, name).toPath();
		Files.writeString(path, Files.readString(path).replace(from, to));
	}

	/** Alice registers with secret123 from 127.0.0.1, then the server stops. */
	private static void registerAlice() throws Exception {
		server("join Alice", "Alice /register secret123 secret123");
	}

	@Test
	void startWritesFilesAndEditedValuesTakeEffect() throws Exception {
		String out = server();
		// On an empty folder, language.yml is created before config.yml, right after the load
		// message.
		assertTrue(out.startsWith("[console] ServerLogin §bgeladen!\n[console] §6language.yml §bwas created!\n[console] §6config.yml §bwas created!\n"), out);
		assertTrue(out.endsWith("[console] ServerLogin §cabgeschaltet!\n"), out);
		assertShows(file("config.yml"), "Prefix: '&6[&cLogMeIn&6]'", "Ip-Login: true", "length: 8");
		assertShows(file("language.yml"), "Accountblocked:");

		// The length edit from 8 to 4 lets the four-letter password abcd register, which shows the
		// minimum length is read from the file.
		edit("config.yml", "'&6[&cLogMeIn&6]'", "'&a[Login]'");
		edit("config.yml", "length: 8", "length: 4");
		edit("language.yml", "&aDu hast dich erfolgreich registriert!", "&aWillkommen!");
		out = server("join Alice", "Alice /register abcd abcd");
		// The files now exist, so they are reported as loaded instead of created.
		assertShows(out, "[console] §6language.yml §bloaded!\n[console] §6config.yml §bloaded!", "[Alice] §a[Login] §aWillkommen!");
	}

	@Test
	void registerStoresPlayerAndLogsHimIn() throws Exception {
		String out = server("join Alice 127.0.0.2", "Alice /register secret123 secret123", "Alice move");
		assertShows(out, ALICE + "§aDu hast dich erfolgreich registriert!", CONSOLE + "§cDer Spieler:§6 Alice §chat sich gerade registriert.",
				"[server] move went through");
		String players = file("players.yml");
		// The whole file must match: the hash is stored as PBKDF2WithHmacSHA256$600000$ followed
		// by non-space text, tries start at 3, and the plain password appears nowhere; \\$ escapes
		// the regex anchor.
		assertTrue(players.matches("Players:\n  Alice:\n    Name: Alice\n    Password: PBKDF2WithHmacSHA256\\$600000\\$\\S+\n    IP-Adress: 127.0.0.2\n"
				+ "    Verbleibende versuche: 3\n    registered: true\n") && !players.contains("secret123"), players);
	}

	@Test
	void registerRefusals() throws Exception {
		// Expected refusals in order: console sender, one argument instead of two, "short" with 5
		// of the 8 letters needed, mismatch. One success then makes the last line refused as
		// already registered.
		String out = server("/register secret123 secret123", "join Alice", "Alice /register secret123", "Alice /register short short",
				"Alice /register secret123 secret124", "Alice /register secret123 secret123", "Alice /register secret123 secret123");
		assertShows(out, NO_PLAYER, "[Alice] §aUsage: /register [Passwort] [Passwort]",
				ALICE + "§cDein passwort ist zu kurz, es muss mindestens§6 8 §cBuchstaben haben!",
				ALICE + "§cDein eingegebenes Passwort stimmt nicht überein! [§csecret123§6] [§csecret124§6]",
				ALICE + "§cDieser Spieler ist bereits registriert!");
	}

	@Test
	void loginCountsTriesAndResetsThem() throws Exception {
		registerAlice();
		String out = server("join Alice 127.0.0.2", "Alice /login wrong", "Alice /login secret123", "Alice move", "Alice /login secret123");
		assertShows(out, ALICE + "§cDein Passwort stimmt nicht mit dem registrierten Passwort überein!\n" + ALICE + "§cVerbleibende Versuche:§4 2§c.",
				ALICE + "§aDu hast dich erfolgreich eingeloggt!\n" + ALICE + "§bDeine Versuche wurden zurückgesetzt.\n"
						+ CONSOLE + "§cDer Spieler: §6Alice §chat sich gerade erfolgreich angemeldet.\n[server] move went through",
				ALICE + "§cDu bist bereits eingeloggt!");
		assertShows(file("players.yml"), "Verbleibende versuche: 3");

		// a password stored in plain text before hashing still logs in, and is then stored hashed
		Files.writeString(new File(DATA, "players.yml").toPath(), "Players:\n  Alice:\n    Password: secret123\n    Verbleibende versuche: 3\n    registered: true\n");
		assertShows(server("join Alice", "Alice /login secret123"), ALICE + "§aDu hast dich erfolgreich eingeloggt!");
		assertShows(file("players.yml"), "Password: PBKDF2WithHmacSHA256$");
	}

	@Test
	void loginBlocksAfterLastTryAndRefuses() throws Exception {
		registerAlice();
		// Three wrong tries count down 2, 1, 0; at 0 the account is blocked, and the right
		// password afterwards still does not log in.
		String out = server("/login secret123", "join Bob", "Bob /login secret123", "join Alice 127.0.0.2", "Alice /login",
				"Alice /login a", "Alice /login b", "Alice /login c", "Alice /login secret123");
		assertShows(out, NO_PLAYER, "[Bob] §6[§cLogMeIn§6] §cDeine Daten, wurden nicht gefunden, bitte registriere dich!",
				"[Alice] §aUsage: /login [Passwort]", "Versuche:§4 1§c.\n", "Versuche:§4 0§c.\n" + ALICE + "§cDein Account wurde gesperrt");
		assertFalse(out.contains("erfolgreich eingeloggt"), out);
		assertShows(file("players.yml"), "Verbleibende versuche: 0");
	}

	@Test
	void changePasswortStoresNewPassword() throws Exception {
		// A re-join makes a new player object that is not logged in, so the new password must work
		// through /login.
		String out = server("join Alice", "Alice /register secret123 secret123", "Alice /changePasswort secret123 newpass99 newpass99",
				"join Alice 127.0.0.2", "Alice /login newpass99");
		assertShows(out, ALICE + "§aDu hast dein Passwort geändert! [§cnewpass99§a]", CONSOLE + "§cDer Spieler:§6 Alice §chat gerade sein Passwort geändert!",
				ALICE + "§aDu hast dich erfolgreich eingeloggt!");
		assertFalse(file("players.yml").contains("newpass99"));
	}

	@Test
	void changePasswortRefusals() throws Exception {
		registerAlice();
		// Kept to compare at the end: none of the refusals, nor the successful login with tries
		// already at 3, may change the stored text.
		String players = file("players.yml");
		// The last change gives SECRET123 for secret123 and is refused as equal, so that
		// comparison ignores case.
		String out = server("/changePasswort a b c", "join Bob", "Bob /changePasswort a b c", "join Alice 127.0.0.2",
				"Alice /changePasswort secret123 newpass99 newpass99", "Alice /login secret123", "Alice /changePasswort secret123",
				"Alice /changePasswort wrong newpass99 newpass99", "Alice /changePasswort secret123 short short",
				"Alice /changePasswort secret123 newpass99 newpass98", "Alice /changePasswort secret123 SECRET123 SECRET123");
		assertShows(out, NO_PLAYER, "[Bob] §6[§cLogMeIn§6] §cDeine Daten, wurden nicht gefunden",
				ALICE + "§cBitte Logge dich ein, bevor du dein Passwort änderst!",
				"[Alice] §aUsage: /changePasswort [OldPasswort] [NewPasswort] [NewPasswort wiederholung]",
				ALICE + "§cDein Passwort stimmt nicht mit dem registrierten Passwort überein!", ALICE + "§cDein passwort ist zu kurz",
				ALICE + "§cDein eingegebenes Passwort stimmt nicht überein! [§cnewpass99§6] [§cnewpass98§6]",
				ALICE + "§eDein altes Passwort kann nicht deinem neuen entsprechen.");
		assertEquals(players, file("players.yml"));
	}

	@Test
	void unlockGivesTriesBack() throws Exception {
		server("join Bob", "Bob /register secret123 secret123", "join Bob 127.0.0.2", "Bob /login a", "Bob /login b", "Bob /login c");
		// Only after "op Alice" does Alice have the permission; Bob is unlocked once, and the
		// second unlock finds his tries already restored.
		String out = server("/unlock Bob", "join Alice", "Alice /unlock Bob", "op Alice", "Alice /unlock", "Alice /unlock Carl",
				"Alice /unlock Bob", "Alice /unlock Bob");
		assertShows(out, NO_PLAYER, ALICE + "§cDu hast keine Rechte für diesen Command!", "[Alice] §aUsage: /unlock [Playername]",
				ALICE + "§cEs wurden keine Daten zum eingegebenen Spieler:§6 Carl §cgefunden.",
				ALICE + "§aDer Spieler wurde entsperrt.\n" + ALICE + "§cDer Spieler ist nicht gesperrt!");
		assertShows(file("players.yml"), "Verbleibende versuche: 3");
	}

	@Test
	void joinLogsInFromTheStoredIp() throws Exception {
		assertShows(server("join Alice"), ALICE + "§cBitte registriere dich!");
		registerAlice();
		assertShows(server("join Alice", "Alice move"), ALICE + "§aDu wurdest über deine Ip-Adresse eingeloggt!\n[server] move went through");
		assertShows(server("join Alice 127.0.0.2"), LOGIN);

		edit("config.yml", "Ip-Login: true", "Ip-Login: false");
		assertShows(server("join Alice"), LOGIN);
		edit("config.yml", "Ip-Login: false", "Ip-Login: true");
		// Zero tries means blocked, which stops the IP login even from the stored address.
		edit("players.yml", "Verbleibende versuche: 3", "Verbleibende versuche: 0");
		assertShows(server("join Alice", "Alice move"), ALICE + "§cDein Account ist gesperrt, du kannst dich nicht mit deiner IP-Adresse einloggen!\n"
				+ LOGIN + "\n[server] move cancelled");
	}

	@Test
	void guardUntilLoggedIn() throws Exception {
		String events = "move chat break place damage hunger";
		String register = ALICE + "§cBitte registriere dich!\n[server] ";
		String login = LOGIN + "\n[server] ";
		// Move, chat, break and place each follow a register prompt; damage and hunger are only
		// checked for being cancelled.
		assertShows(server("join Alice", "Alice move", "Alice chat hi", "Alice break", "Alice place", "Alice damage", "Alice hunger"),
				register + "move cancelled", register + "chat cancelled", register + "break cancelled", register + "place cancelled",
				"\n[server] damage cancelled", "\n[server] hunger cancelled");

		registerAlice();
		// The same six events are cancelled with a login prompt before /login and go through after
		// it.
		String out = server("join Alice 127.0.0.2", "Alice move", "Alice chat hi", "Alice break", "Alice place", "Alice damage", "Alice hunger",
				"Alice /login secret123", "Alice move", "Alice chat hi", "Alice break", "Alice place", "Alice damage", "Alice hunger");
		assertShows(out, login + "move cancelled", login + "chat cancelled", login + "break cancelled", login + "place cancelled",
				"\n[server] damage cancelled", "\n[server] hunger cancelled");
		for (String event : events.split(" ")) {
			assertShows(out, "\n[server] " + event + " went through");
		}
	}
}
