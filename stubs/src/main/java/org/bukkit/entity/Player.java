// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<PotionEffect> activePotionEffects = new ArrayList<>();
    public final List<Projectile> launched = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private boolean sneaking;

    public Player(Location location) {
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to Player] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Every permission goes to ops only, ignoring permission defaults, unlike Bukkit.
     */
    @Override
    public boolean hasPermission(String name) {
        return isOp();
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Ignores transparent and treats everything below y 64 as solid, unlike Bukkit's block trace.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation().add(0, 1.62, 0);
        Vector direction = eye.getDirection();
        double length = Math.sqrt(direction.x() * direction.x() + direction.y() * direction.y() + direction.z() * direction.z());
        for (int i = 0; ; i++) {
            Location at = eye.clone().add(direction.x() * i / length, direction.y() * i / length, direction.z() * i / length);
            if (at.getBlockY() < 64 || i >= maxDistance) {
                return at.getBlock();
            }
        }
    }

    /**
     * Gives no velocity; the projectile lands at the next Server tick.
     */
    public <T extends Projectile> T launchProjectile(Class<T> type) {
        T projectile = getWorld().spawn(getLocation().add(0, 1.62, 0), type);
        launched.add(projectile);
        return projectile;
    }

    @Override
    public void teleport(Location location) {
        super.teleport(location);
        System.out.println("Player teleported to " + location);
    }

    public void addPotionEffect(PotionEffect effect) {
        activePotionEffects.add(effect);
        System.out.println("Player gets " + effect);
    }
}
