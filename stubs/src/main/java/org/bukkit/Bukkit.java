// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/**
	 * Gives the Server itself, unlike Bukkit, which returns a BukkitScheduler.
	 */
	public static Server getScheduler() {
		return server;
	}

	public static boolean isPrimaryThread() {
		return Thread.currentThread() == server.thread;
	}

}
