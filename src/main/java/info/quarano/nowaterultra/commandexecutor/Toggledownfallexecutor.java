/*
 * Implements toggledownfall, which flips one player's own weather between rain and clear without
 * touching the world. If the toggleclouddownfall option is on, the command only replies.
 */
package info.quarano.nowaterultra.commandexecutor;

import info.quarano.nowaterultra.NoWaterUltra;

import org.bukkit.Bukkit;
import org.bukkit.WeatherType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Toggledownfallexecutor implements CommandExecutor {

    /**
     * Captured once, when the executor is built in onEnable. A server reload rebuilds it.
     */
    private FileConfiguration config = NoWaterUltra.getInstance().getConfig();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        if (cmd.getName().equalsIgnoreCase("toggledownfall")) {
            if (!(sender instanceof Player)) {

                Bukkit.getServer().getConsoleSender().sendMessage("Commands only player!");
                return true;

            }

            Player p = (Player) sender;

            if (config.getBoolean("options.toggleclouddownfall")) {
                p.sendMessage("§9Cloud> No wheater changed");
                return true;

            }

            // getPlayerWeather is null when the player follows server weather, so that case, like
            // CLEAR, switches to DOWNFALL.
            if (p.getPlayerWeather() == WeatherType.DOWNFALL) {

                if (p.hasPermission("wheater.set")) {
                    p.setPlayerWeather(WeatherType.CLEAR);
                    // Config text uses & for colour codes, and replacing it with § makes the
                    // client render them.
                    p.sendMessage(config.getString("messages.toggledownfall").replace("&", "§"));
                    return true;

                } else {
                    p.sendMessage("§cNo Permissions");
                }

            } else {
                
                if (p.hasPermission("wheater.set")) {
                    p.setPlayerWeather(WeatherType.DOWNFALL);
                    p.sendMessage(config.getString("messages.toggledownfall").replace("&", "§"));
                    return true;
                    
                } else {
                    // A denied player falls through to return false, so Bukkit also prints the
                    // usage text.
                    p.sendMessage("§cNo Permissions");

                }

            }

        }
        return false;
    }
}
