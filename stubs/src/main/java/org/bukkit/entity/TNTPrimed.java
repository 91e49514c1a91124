// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
    /**
     * Starts at 0 and never counts down or explodes, unlike Bukkit.
     */
    private int fuseTicks;

    public int getFuseTicks() {
        return fuseTicks;
    }

    public void setFuseTicks(int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }
}
