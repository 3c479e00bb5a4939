// Stand-in for a Bukkit server: loads the plug-in, runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, options) -> server.commands.put(name, new Command(name, options.get("usage"))));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.init(Paths.get("plugins", (String) description.get("name")), server.commands);
        server.plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        server.plugin.onDisable();
    }

    private void run(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (words[0].equals("weather") || words[0].equals("thunder")) {
            Event event = words[0].equals("weather") ? new WeatherChangeEvent() : new ThunderChangeEvent();
            event.to = rest.matches("rain|on");
            pluginManager.callEvent(event);
            console.sendMessage(words[0] + (event.isCancelled() ? " change cancelled" : " is now " + rest));
        } else if (words[0].equals("op")) {
            players.computeIfAbsent(rest, Player::new).setOp(true);
        } else if (rest.startsWith("/")) {
            dispatch(players.computeIfAbsent(words[0], Player::new), rest.substring(1));
        } else {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            // Bukkit's own unknown-command reply is worded differently.
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's reload loads fresh plugin instances, while here the same object is disabled and
     * re-enabled. The new PluginManager drops every listener registered before.
     */
    public void reload() {
        plugin.onDisable();
        pluginManager = new PluginManager();
        plugin.onEnable();
    }
}
