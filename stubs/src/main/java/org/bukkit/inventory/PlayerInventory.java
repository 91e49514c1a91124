// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;

public class PlayerInventory {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * Appends each stack unmerged and returns nothing, unlike Bukkit.
     */
    public void addItem(ItemStack... added) {
        items.addAll(Arrays.asList(added));
        for (ItemStack item : added) {
            System.out.println("Player receives " + item.getAmount() + " " + item.getType() + " named " + ChatColor.stripColor(String.valueOf(item.getItemMeta().getDisplayName())));
        }
    }
}
