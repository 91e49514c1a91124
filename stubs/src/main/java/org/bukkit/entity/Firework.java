// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta fireworkMeta = new FireworkMeta();
    private boolean detonated;

    public FireworkMeta getFireworkMeta() {
        return fireworkMeta;
    }

    public void setFireworkMeta(FireworkMeta fireworkMeta) {
        this.fireworkMeta = fireworkMeta;
    }

    public boolean isDetonated() {
        return detonated;
    }

    /**
     * Only sets a flag; Bukkit also explodes and removes the firework.
     */
    public void detonate() {
        detonated = true;
    }
}
