// Stand-in for a Bukkit server: enables plugins/*.jar, fires the events typed on the console.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	final Thread thread = Thread.currentThread();

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Only queues the task, which console runs after each line, unlike Bukkit, where the scheduler
	 * runs it on a later server tick.
	 */
	public void runTask(Plugin plugin, Runnable task) {
		tasks.add(task);
	}

	/**
	 * Matches the exact name only, unlike Bukkit, which also accepts a case-insensitive name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) return player;
		}
		return null;
	}

	private void loadPlugins() throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				Map<String, Object> description = new Yaml().load(in);
				JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
				plugin.enable(this, new File("plugins", (String) description.get("name")));
			}
		}
	}

	public void console(String line) throws Exception {
		String[] words = line.trim().split(" ", 3);
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		if (words[0].equals("join") && words.length > 1 && player == null) {
			players.add(player = new Player(words[1], words.length > 2 && words[2].equals("op")));
			System.out.println(words[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (player != null && words[0].equals("move")) {
			if (fire(new PlayerMoveEvent(player))) System.out.println(player.getName() + " moved");
		} else if (player != null && words.length > 2 && words[0].equals("chat")) {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
			Thread async = new Thread(() -> fire(chat));
			async.start();
			async.join();
			if (!chat.isCancelled()) System.out.println("<" + player.getName() + "> " + chat.getMessage());
		} else if (player != null && words.length > 2 && words[0].equals("command")) {
			PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, words[2]);
			if (fire(command)) System.out.println(player.getName() + " issued server command: " + command.getMessage());
		} else {
			System.out.println("Usage: join NAME [op] | move NAME | chat NAME TEXT | command NAME /CMD | stop");
		}
		while (!tasks.isEmpty()) tasks.remove(0).run();
	}

	private boolean fire(PlayerEvent event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) System.out.println(event.getClass().getSimpleName() + " cancelled");
		return !event.isCancelled();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugins();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop")) {
			server.console(line);
		}
	}

}
