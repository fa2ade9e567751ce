// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void enable(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		onEnable();
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(getClass().getClassLoader().getResource("config.yml"), new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		// A write error escapes as an exception, unlike Bukkit, which logs it.
		getConfig().save(new File(dataFolder, "config.yml"));
	}

}
