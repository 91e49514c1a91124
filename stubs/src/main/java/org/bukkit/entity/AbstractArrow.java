// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class AbstractArrow extends Projectile {
    public enum PickupStatus { DISALLOWED }

    private PickupStatus pickupStatus;

    /**
     * Null until set, whereas Bukkit never returns null here.
     */
    public PickupStatus getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(PickupStatus pickupStatus) {
        this.pickupStatus = pickupStatus;
    }
}
