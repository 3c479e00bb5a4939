// Stand-in for Bukkit's Event.
package org.bukkit.event;

public class Event {

    /**
     * Bukkit's Event has no such field.
     */
    public boolean to;
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
