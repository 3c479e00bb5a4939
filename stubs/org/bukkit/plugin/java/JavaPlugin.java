// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Path configFile;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public void init(Path dataFolder, Map<String, Command> commands) {
        configFile = dataFolder.resolve("config.yml");
        this.commands = commands;
    }

    /**
     * Bukkit returns a PluginLogger instead, which prefixes each message with the plugin name.
     */
    public Logger getLogger() {
        return Logger.getLogger(configFile.getParent().getFileName().toString());
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, the bundled config is not added as defaults.
     */
    public void reloadConfig() {
        try (InputStream in = Files.exists(configFile) ? Files.newInputStream(configFile)
                : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
