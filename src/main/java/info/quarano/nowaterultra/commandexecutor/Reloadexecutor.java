/*
 * Handles the nowreload command. An operator player or the console gets a banner, the config is
 * read from disk and written back, and the whole server is reloaded, which disables and re-enables
 * every plugin. A non-op player gets only a refusal banner.
 */
package info.quarano.nowaterultra.commandexecutor;

import info.quarano.nowaterultra.NoWaterUltra;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Reloadexecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        if (cmd.getName().equalsIgnoreCase("nowreload")) {
            // Players need operator status, while the console branch below has no check. Other
            // senders, such as command blocks, reach return false.
            if (sender instanceof Player) {
                
                    Player p = (Player) sender;
                
                if (p.isOp()) {
                    
                    p.sendMessage("§9§m-----------------");
                    p.sendMessage("§cPlugin reloaded!");
                    p.sendMessage("§eMade by Arlo");
                    p.sendMessage("§9§m-----------------");
                    p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 10, 3);
                    
                    NoWaterUltra.getInstance().reloadConfig();
                    // Saved right after the reload, so the file on disk ends up matching what was
                    // just read.
                    NoWaterUltra.getInstance().saveConfig();
                    
                    // Reloads every plugin, so this plugin's listener and executors are rebuilt
                    // against the fresh config.
                    Bukkit.getServer().reload();
                    
                } else {
                    p.sendMessage("§9§m-----------------");
                    p.sendMessage("§cNot permissions");
                    p.sendMessage("§eMade by Arlo");
                    p.sendMessage("§9§m-----------------");
                }    
                return true;
 
            } else if (sender instanceof ConsoleCommandSender) {
                
                    sender.sendMessage("§9§m-----------------");
                    sender.sendMessage("§cPlugin reloaded!");
                    sender.sendMessage("§eMade by Arlo");
                    sender.sendMessage("§9§m-----------------");
                
                    NoWaterUltra.getInstance().reloadConfig();
                    NoWaterUltra.getInstance().saveConfig();
                   
                    Bukkit.getServer().reload();
                    return true;
                
            }
        }
        // False tells Bukkit to show the command's usage text.
        return false;
    }
}
