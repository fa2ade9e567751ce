// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Player {

	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Prints to standard output instead of sending to the player's client.
	 */
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void kickPlayer(String reason) {
		if (!Bukkit.isPrimaryThread()) throw new IllegalStateException("Kick off the server thread");
		Bukkit.getOnlinePlayers().remove(this);
		System.out.println(name + " was kicked: " + reason);
	}

}
