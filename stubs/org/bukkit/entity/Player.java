// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.WeatherType;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private boolean op;
    private WeatherType weather;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Ignores the node name and returns op status, unlike Bukkit.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public WeatherType getPlayerWeather() {
        return weather;
    }

    public void setPlayerWeather(WeatherType weather) {
        this.weather = weather;
        // Bukkit sends no chat message here.
        sendMessage("weather is now " + weather);
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("hears " + sound);
    }
}
