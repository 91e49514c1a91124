// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class ThrownPotion extends Projectile {
    private ItemStack item;

    public ItemStack getItem() {
        return item;
    }

    /**
     * Accepts any item; Bukkit accepts only splash or lingering potions.
     */
    public void setItem(ItemStack item) {
        this.item = item;
    }
}
