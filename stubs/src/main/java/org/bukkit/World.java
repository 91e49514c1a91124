// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    public record Explosion(Location location, float power, boolean fire) {}

    public final List<Entity> entities = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass());
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            entities.add(entity);
            System.out.println("Spawned " + entity.getType() + " at " + location);
            return entity;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Only records the explosion; Bukkit also damages blocks and entities and returns a boolean.
     */
    public void createExplosion(Location location, float power, boolean setFire) {
        explosions.add(new Explosion(location.clone(), power, setFire));
        System.out.println("Explosion at " + location + ", power " + power + ", fire " + setFire);
    }
}
