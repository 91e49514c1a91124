/*
 * Makes arrows named Johnnie blow up where they land: each gets a power-4 explosion without fire,
 * a call to RightClickListener.spawnDarkFireworks with 3, and removal, while other projectiles are
 * ignored.
 */
package nl.zennoria.murderousmagic.listeners;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class OnProjectileHit implements Listener {

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e){
        Projectile projectile = e.getEntity();
        // Calling equals on the literal lets unnamed projectiles, whose name is null, fail the
        // test without throwing.
        if (projectile instanceof Arrow && "Johnnie".equals(projectile.getCustomName())){
            Location location = projectile.getLocation();
            location.getWorld().createExplosion(location, 4.0F, false);
            RightClickListener.spawnDarkFireworks(location, 3);
            projectile.remove();
        }
    }
}
