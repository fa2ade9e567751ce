/*
 * Tests the plugin's Main class on the stub server by checking printed output. Each run writes an
 * optional config.yml into a temporary folder, enables a new Main on the current Server and types
 * console lines. It then returns what those lines printed. The Server constructor points the
 * static Bukkit accessor at itself, so tests build a new Server to start with no players online.
 */
package me.DraneRel.OpDisable;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MainTest {

	@TempDir
	File dir;
	Server server = new Server();

	/**
	 * System.out is swapped only after enable, so the result holds just what the console lines
	 * print. The finally block restores the real stream even when a line throws.
	 */
	String run(String config, String... lines) throws Exception {
		// A null config leaves the folder empty, so the plugin starts from its bundled defaults.
		if (config != null) Files.writeString(new File(dir, "config.yml").toPath(), config);
		new Main().enable(server, dir);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			for (String line : lines) server.console(line);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	void enableWritesDefaultsAndEnableFalseLiftsRestrictions() throws Exception {
		run(null);
		assertEquals("Enable: true\nAllowJoin: true\nAllowMove: false\nKickonMove: false\nAllowChat: false\nKickonChat: false\n"
				+ "AllowCommands: false\nKickonCommand: false\n", Files.readString(new File(dir, "config.yml").toPath()));
		// Console treats a join for a name already online as bad usage, so a fresh Server is
		// needed before Op can join again.
		server = new Server();
		assertTrue(run("Enable: false\n", "join Op op", "move Op").contains("Op moved"));
	}

	@Test
	void joinKicksOpsOnlyWhenAllowJoinIsFalse() throws Exception {
		String out = run("AllowJoin: false\n", "join Op op", "join Steve");
		assertTrue(out.contains("Op was kicked: Opped players are not allowed on the server!"));
		assertFalse(out.contains("Steve was kicked"));
		server = new Server();
		assertFalse(run("AllowJoin: true\n", "join Op op").contains("kicked"));
	}

	@ParameterizedTest
	@CsvSource({"AllowMove, KickonMove, move, move Op, move Steve, Steve moved",
			"AllowChat, KickonChat, chat, chat Op hi, chat Steve hi, <Steve> hi",
			"AllowCommands, KickonCommand, use commands, command Op /hi, command Steve /hi, Steve issued server command: /hi"})
	void allowAndKickRules(String allow, String kick, String what, String op, String steve, String passed) throws Exception {
		// With defaults the op's action is cancelled and he is told why, while Steve's action
		// still goes through.
		String out = run(null, "join Op op", "join Steve", op, steve);
		assertTrue(out.contains("[to Op] " + ChatColor.RED + "Opped players may not " + what + " on the server!"));
		assertTrue(out.contains("cancelled"));
		assertTrue(out.contains(passed));
		server = new Server();
		// Both flags true kicks without cancelling, and the kick flag alone both kicks and
		// cancels.
		out = run(allow + ": true\n" + kick + ": true\n", "join Op op", op);
		assertTrue(out.contains("Op was kicked") && !out.contains("cancelled"));
		server = new Server();
		out = run(kick + ": true\n", "join Op op", op);
		assertTrue(out.contains("Op was kicked") && out.contains("cancelled"));
	}

	@Test
	void commandBlockEntries() throws Exception {
		// Early joins before the plugin is enabled, so no join event reaches it.
		server.console("join Early");
		run(null, "join Late");
		Player early = server.getPlayer("Early"), late = server.getPlayer("Late");
		assertFalse(Main.isCommandBlockAllowance(early));
		assertFalse(Main.isCommandBlockAllowance(late));
		Main.addCommandBlockAllowance(late);
		assertTrue(Main.isCommandBlockAllowance(late));
		Main.removeCommandBlockAllowance(late);
		assertFalse(Main.isCommandBlockAllowance(late));
		Main.removeCommandBlockPlayer(late);
		assertFalse(Main.doesCommandBlockPlayerExist(late));
	}

	@Test
	void saveConfigurationWritesTheFileAgain() throws Exception {
		run(null);
		File file = new File(dir, "config.yml");
		assertTrue(file.delete());
		Main.saveConfiguration();
		assertTrue(file.exists());
	}

}
