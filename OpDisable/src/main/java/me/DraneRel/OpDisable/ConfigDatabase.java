/*
 * Reads eight boolean settings from the plugin configuration once, in the constructor, and exposes
 * them through read-only getters, so config changes made later are not seen by an existing
 * instance.
 */
package me.DraneRel.OpDisable;

public class ConfigDatabase {

	private boolean enabled;
	private boolean canmove;
	private boolean kickonmove;
	private boolean cancommand;
	private boolean kickoncommand;
	private boolean canchat;
	private boolean kickchat;
	private boolean canjoin;
	
	/**
	 * Each key is read with getBoolean, which returns false when neither the key nor a default is
	 * set, so a missing key disables the matching permission or kick.
	 */
	public ConfigDatabase() {
		enabled = Main.getPlugin().getConfig().getBoolean("Enable");
		canmove = Main.getPlugin().getConfig().getBoolean("AllowMove");
		kickonmove = Main.getPlugin().getConfig().getBoolean("KickonMove");
		cancommand = Main.getPlugin().getConfig().getBoolean("AllowCommands");
		kickoncommand = Main.getPlugin().getConfig().getBoolean("KickonCommand");
		canchat = Main.getPlugin().getConfig().getBoolean("AllowChat");
		kickchat = Main.getPlugin().getConfig().getBoolean("KickonChat");
		canjoin = Main.getPlugin().getConfig().getBoolean("AllowJoin");
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public boolean canMove() {
		return canmove;
	}
	
	public boolean kickOnMove() {
		return kickonmove;
	}
	
	public boolean canSendCommands() {
		return cancommand;
	}
	
	public boolean kickOnCommandSend() {
		return kickoncommand;
	}
	
	public boolean canChat() {
		return canchat;
	}
	
	public boolean kickOnChat() {
		return kickchat;
	}
	
	public boolean canJoin() {
		return canjoin;
	}
	
}
