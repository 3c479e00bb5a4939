// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's FileConfiguration, this one has no set, no defaults, and save takes a Path.
 */
public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(InputStream in) {
        values = new Yaml().load(in);
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public void save(Path file) throws IOException {
        try (Writer out = Files.newBufferedWriter(file)) {
            new Yaml().dump(values, out);
        }
    }
}
