// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read once, with the plug-in jar's own copy as defaults. */
public class FileConfiguration implements Configuration {
	private final Object values, defaults;

	public FileConfiguration(File file, URL defaults) {
		try {
			this.values = file.exists() ? read(new FileInputStream(file)) : null;
			this.defaults = defaults != null ? read(defaults.openStream()) : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Object read(InputStream in) throws IOException {
		try (InputStream input = in) {
			return new Yaml().load(input);
		}
	}

	/** Follows a dotted path and gives any value as text, or null when neither file has it. */
	@Override
	public String getString(String path) {
		Object value = find(values, path);
		if (value == null)
			value = find(defaults, path);
		return value == null ? null : value.toString();
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map))
				return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}
}
