// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
    /**
     * WITHER maps to plain Entity, not to Bukkit's Wither.
     */
    ARROW(Arrow.class), AREA_EFFECT_CLOUD(AreaEffectCloud.class), FIREWORK(Firework.class), PRIMED_TNT(TNTPrimed.class), SPLASH_POTION(ThrownPotion.class), WITHER(Entity.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
