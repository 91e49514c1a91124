// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

public class AreaEffectCloud extends Entity {
    private final List<PotionEffect> customEffects = new ArrayList<>();
    private Color color;
    private int duration;

    public void clearCustomEffects() {
        customEffects.clear();
    }

    /**
     * Ignores overwrite and always appends, unlike Bukkit.
     */
    public void addCustomEffect(PotionEffect effect, boolean overwrite) {
        customEffects.add(effect);
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
