/*
 * Listens to join, move, chat and command events and, for opped players, cancels the action or
 * kicks them based on Main.getConfigData(). Each of the move, chat and command handlers first
 * checks its allow flag to cancel and warn, then separately checks its kick flag, so both can
 * apply to one event.
 */
package me.DraneRel.OpDisable;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		// Runs for every joining player before any config check, so it happens even when joining
		// is allowed or the player is not an op.
		Main.addDefaultCommandBlockPlayer(e.getPlayer());
		
		if(Main.getConfigData().canJoin()) return;
		
		if(e.getPlayer().isOp() == false) return;
		
		e.getPlayer().kickPlayer("Opped players are not allowed on the server!");
		System.out.println("OpDisable: " + e.getPlayer().getName() + " is an op and has been kicked from the server!");
		
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		if(Main.getConfigData().canMove() == false && e.getPlayer().isOp()) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "Opped players may not move on the server!");
		}
		
		// Independent of canMove: with kickOnMove true an op is kicked even when movement is
		// allowed.
		if(Main.getConfigData().kickOnMove() == false) return;
		
		if(e.getPlayer().isOp()) {
		
			e.getPlayer().kickPlayer("Opped players are not allowed on the server!");
			System.out.println("OpDisable: " + e.getPlayer().getName() + " is an op and has been kicked from the server!");
			
		}
		
		
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		if(Main.getConfigData().canChat() == false && e.getPlayer().isOp()) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "Opped players may not chat on the server!");
		}
		
		if(Main.getConfigData().kickOnChat() == false) return;
		
		if(e.getPlayer().isOp()) {
			
			// AsyncPlayerChatEvent may fire off the main thread, so the kick is scheduled onto the
			// server thread; the log line below prints before the kick happens.
			Bukkit.getScheduler().runTask(Main.getPlugin(), () -> e.getPlayer().kickPlayer("Opped players are not allowed on the server!"));
			System.out.println("OpDisable: " + e.getPlayer().getName() + " is an op and has been kicked from the server!");
			
		}
		
	}
	
	@EventHandler
	public void onCommandSend(PlayerCommandPreprocessEvent e) {
		
		if(Main.getConfigData().canSendCommands() == false && e.getPlayer().isOp()) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "Opped players may not use commands on the server!");
		}
		
		if(Main.getConfigData().kickOnCommandSend() == false) return;
		
		if(e.getPlayer().isOp()) {
			
			e.getPlayer().kickPlayer("Opped players are not allowed on the server!");
			System.out.println("OpDisable: " + e.getPlayer().getName() + " is an op and has been kicked from the server!");
			
		}
		
	}
	
}
