package com.belsanix.gmail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
	
	private JavaPlugin plugin;
	private int resourceId;
	
	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}
	
	/**
	 * Asks the update service (update-url in config.yml, the resource id appended) for the latest
	 * published version; true when it differs from the version in plugin.yml. A service that cannot
	 * be reached is logged and counts as no update.
	 */
	public boolean checkForUpdates() {
		
		try {
			
			URLConnection con = new URL(plugin.getConfig().getString("update-url") + resourceId).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
				String version = reader.readLine();
				return version != null && !version.trim().equals(plugin.getDescription().getVersion());
			}
			
		} catch (IOException e) {
			plugin.getLogger().warning("[StopFly] Could not check for updates: " + e);
			return false;
		}
	}

}
