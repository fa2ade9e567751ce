package me.DraneRel.OpDisable;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main plugin; // The singleton instance of the plugin
	private static ConfigDatabase config;
	
	public static Plugin getPlugin() {
		return plugin;
	}
	
	public static void saveConfiguration() {
		plugin.saveConfig();
	}
	
	public void onEnable() {
		// Must come before building ConfigDatabase, whose constructor reads through getPlugin().
		plugin = this;
		
		config = new ConfigDatabase();
		
		// When disabled, the config is still loaded but no restriction applies.
		if(config.isEnabled() == false) return;
		
		getServer().getPluginManager().registerEvents(new Events(), this);
		
	}
	
	public static ConfigDatabase getConfigData() {
		return config;
	}
	
}
