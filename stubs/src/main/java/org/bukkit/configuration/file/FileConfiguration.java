// Stand-in for the Bukkit 1.12 API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file whose dotted paths name nested keys. */
public class FileConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final File file;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Map<String, Object> values = new Yaml().load(in);
				if (values != null) {
					root.putAll(values);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Ignores the flag; Bukkit's copyDefaults(true) makes saved output include defaults, which
	 * this stub lacks.
	 */
	public FileConfiguration copyDefaults(boolean copy) {
		return this;
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// A null value is kept and saved as null; Bukkit's set removes the key.
		node.put(keys[keys.length - 1], value);
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml(options).dump(root).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
