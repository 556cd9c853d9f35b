package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;

/**
 * What the plugins' tests share: the stand-in server in a temporary plugins folder, loading the plugin whose
 * plugin.yml is on the test class path, and the lines it prints.
 */
public abstract class PluginTest {

	@TempDir
	protected File plugins;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected Server server;

	/** config, unless null, is written first as the plugin's config.yml; gives what the start prints. */
	protected String start(String name, String config) throws Exception {
		if (config != null) {
			new File(plugins, name).mkdirs();
			Files.writeString(new File(plugins, name + "/config.yml").toPath(), config);
		}
		output.reset();
		server = new Server(plugins, new PrintStream(output, true));
		server.load(getClass().getClassLoader());
		return output.toString();
	}

	/** What the typed lines print. */
	protected String type(String... lines) {
		output.reset();
		for (String line : lines) server.type(line);
		return output.toString();
	}
}
