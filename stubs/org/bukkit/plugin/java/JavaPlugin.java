// Stand-in for the Bukkit API's JavaPlugin: only the members this plug-in calls, and init for the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the stand-in server after it creates the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public final Server getServer() {
		return server;
	}

	public final String getName() {
		return description.getName();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	/** Reads plugins/<name>/config.yml the first time it is asked for. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				config.load(new File(dataFolder, "config.yml"));
			} catch (IOException e) {
				System.out.println("Cannot load config.yml of " + getName() + ": " + e);
			}
		}
		return config;
	}

	/** Writes the jar's config.yml to plugins/<name>/config.yml when no file is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				System.out.println("Cannot save config.yml of " + getName() + ": " + e);
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
