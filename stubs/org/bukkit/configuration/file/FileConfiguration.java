// Stand-in for the Bukkit API's FileConfiguration: reads a YAML file by dotted paths; a missing key reads as
// false, 0 or an empty list.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Object root;

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			root = new Yaml().load(in);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	private List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : Collections.emptyList();
	}

	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		for (Object value : getList(path)) {
			// Only Number entries are kept here; Bukkit's getIntegerList also converts strings and
			// characters that hold integers.
			if (value instanceof Number) {
				list.add(((Number) value).intValue());
			}
		}
		return list;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for (Object value : getList(path)) {
			if (value != null) {
				list.add(value.toString());
			}
		}
		return list;
	}
}
