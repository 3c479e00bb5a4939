/*
 * Vetoes world weather changes into rain or thunder while options.toggleclouddownfall is true.
 * Changes back to clear, and all changes while the option is false, go through. Every event logs
 * two console lines saying which way it went.
 */
package info.quarano.nowaterultra.listeners;

import info.quarano.nowaterultra.NoWaterUltra;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WaterListener implements Listener {

    private FileConfiguration config = NoWaterUltra.getInstance().getConfig();
    
    @EventHandler
    public void water(WeatherChangeEvent event) {
        // toWeatherState is true for a change into rain, so stopping rain is never blocked.
        if (config.getBoolean("options.toggleclouddownfall") && event.toWeatherState()) {
            event.setCancelled(true);
            Bukkit.getServer().getConsoleSender().sendMessage("Water change annulled!");
            Bukkit.getServer().getConsoleSender().sendMessage("Plugin by Arlo!");
        } else {
            // Explicitly uncancels, overriding a cancel set by any listener that ran earlier at a
            // lower priority.
            event.setCancelled(false);
            Bukkit.getServer().getConsoleSender().sendMessage("Water change not annulled!");
            Bukkit.getServer().getConsoleSender().sendMessage("Plugin by Arlo!");
        }

    }
    
    @EventHandler
    public void Thunder(ThunderChangeEvent event) {
        // Same rule as water, applied to thunder starting.
        if (config.getBoolean("options.toggleclouddownfall") && event.toThunderState()) {
            event.setCancelled(true);
            Bukkit.getServer().getConsoleSender().sendMessage("Thunder change annulled!");
            Bukkit.getServer().getConsoleSender().sendMessage("Plugin by Arlo!");
            
        } else {
            event.setCancelled(false);
            Bukkit.getServer().getConsoleSender().sendMessage("Thunder change not annulled!");
            Bukkit.getServer().getConsoleSender().sendMessage("Plugin by Arlo!");
        }
    }
}
