/*
 * Stand-in of the server's API (Bukkit), not the real one: YAML through SnakeYAML, read and written by dotted
 * paths over nested sections, with defaults that reads fall back to.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

	private Map<String, Object> data = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	/** The reader is read to its end and closed. */
	protected void load(Reader reader) {
		Object loaded;
		try (reader) {
			loaded = new Yaml().load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Bukkit's YamlConfiguration throws InvalidConfigurationException when the top level is
		// not a map, but this stub quietly loads an empty configuration instead.
		data = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
	}

	private static Object find(Object section, String path) {
		// Keys are matched as SnakeYAML loaded them, so a key such as 1 stays an Integer that no
		// path finds, while Bukkit turns every key into a string.
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<String, Object>) section).get(key) : null;
		}
		return section;
	}

	/** The values, with the defaults beneath them when copyDefaults is on. */
	private Map<String, Object> values() {
		return copyDefaults && defaults != null ? merge(defaults.values(), data) : data;
	}

	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(under);
		over.forEach((key, value) -> merged.merge(key, value, (old, now) -> old instanceof Map && now instanceof Map
				? merge((Map<String, Object>) old, (Map<String, Object>) now) : now));
		return merged;
	}

	public Object get(String path) {
		Object value = find(data, path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list of the entries, null entries left out; empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			for (Object value : values) {
				if (value != null) list.add(value.toString());
			}
		}
		return list;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** A null value removes the key. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = data;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) return;
				section.put(keys[i], child = new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		if (!(get(path) instanceof Map)) return null;
		Object own = find(values(), path);
		return new ConfigurationSection(own instanceof Map ? new LinkedHashSet<>(((Map<String, Object>) own).keySet()) : Set.of());
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return new Options();
	}

	public class Options {

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values()));
	}
}
