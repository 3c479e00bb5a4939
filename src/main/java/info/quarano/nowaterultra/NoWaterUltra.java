/*
 * Plugin entry point: on enable it stores a static reference to itself, registers the weather
 * listener and the two command executors, and writes the default config if none exists. The
 * listener and executors reach that config through getInstance.
 */
package info.quarano.nowaterultra;

import info.quarano.nowaterultra.commandexecutor.Reloadexecutor;
import info.quarano.nowaterultra.commandexecutor.Toggledownfallexecutor;
import info.quarano.nowaterultra.listeners.WaterListener;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class NoWaterUltra extends JavaPlugin {

    private static NoWaterUltra instance;
    
    @Override
    public void onEnable() {
        // Must run before the listener and executors are built, since their field initializers
        // call getInstance().getConfig().
        instance = this;
               
        registerEvents(this, new WaterListener());
        registerCommands();
        
        saveDefaultConfig();
        
    }

    @Override
    public void onDisable() {
        
        instance = null;
        getLogger().info("Plugin disabled");
        
    }
    
    private void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
            
    }
    
    private void registerCommands() {
        getCommand("toggledownfall").setExecutor(new Toggledownfallexecutor());
        getCommand("nowreload").setExecutor(new Reloadexecutor());
    }
    
    public static NoWaterUltra getInstance() {
        return instance;
    }
    

}
