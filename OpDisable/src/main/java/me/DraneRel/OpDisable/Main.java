/*
 * Bukkit plugin entry point that holds the plugin instance, a ConfigDatabase and a per-player map
 * of command-block allowance flags in static fields. onEnable must run first, since it sets the
 * plugin and config fields that the static accessors return. It writes default config and, only
 * when the config reports enabled, registers the Events listener and seeds each online player with
 * false. The static helpers then add, flip, query or remove a player's flag in that shared map.
 */
package me.DraneRel.OpDisable;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	private static Main plugin;
	private static ConfigDatabase config;
	/**
	 * A value of true means the player is allowed; false is the default state.
	 */
	private static HashMap<Player, Boolean> commandBlock = new HashMap<Player, Boolean>();

	//----------------------------------------------------------------------------------------------//

	public static Plugin getPlugin()
	{
		return Main.plugin;
	}

	//----------------------------------------------------------------------------------------------//
	
	public static void saveConfiguration()
	{
		plugin.saveConfig();
	}

	//----------------------------------------------------------------------------------------------//

	@Override
	public void onEnable()
	{
		plugin = this;
		config = new ConfigDatabase();
		String pluginFolder = this.getDataFolder().getAbsolutePath();

		(new File(pluginFolder)).mkdirs();

		//Attempt to generate the default yml files if they do not exist
		this.getConfig().options().copyDefaults(true);
		// With copyDefaults on, saving writes any missing default keys into config.yml inside the
		// data folder created above.
		this.saveConfig();

		if(config.isEnabled())
		{
			getServer().getPluginManager().registerEvents(new Events(), this);
			
			for(Player all : Bukkit.getOnlinePlayers())
			{
				commandBlock.put(all, false);
			}
		}
	}

	//----------------------------------------------------------------------------------------------//

	public static ConfigDatabase getConfigData()
	{
		return config;
	}

	//----------------------------------------------------------------------------------------------//

	public static void addCommandBlockAllowance(Player p)
	{
		commandBlock.put(p, true);
	}
	
	//----------------------------------------------------------------------------------------------//

	public static void addDefaultCommandBlockPlayer(Player p)
	{
		commandBlock.put(p, false);
	}
	
	//----------------------------------------------------------------------------------------------//

	public static void removeCommandBlockPlayer(Player p)
	{
		commandBlock.remove(p);
	}

	//----------------------------------------------------------------------------------------------//

	public static void removeCommandBlockAllowance(Player p)
	{
		// put overwrites, so this behaves like addDefaultCommandBlockPlayer and also inserts a
		// player who was absent.
		commandBlock.put(p, false);
	}
	
	//----------------------------------------------------------------------------------------------//
	
	public static boolean isCommandBlockAllowance(Player p)
	{
		// The player must already be in the map; for an absent player get returns null, and
		// unboxing it throws NullPointerException.
		return commandBlock.get(p);
	}

	//----------------------------------------------------------------------------------------------//

	public static boolean doesCommandBlockPlayerExist(Player p)
	{
		if(commandBlock.containsKey(p))
		{
			return true;
		}

		return false;
	}
}
