// Stand-in for the Bukkit API: a player holding at most one effect of each type.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A concrete class here, whereas Bukkit's Player is an interface.
 */
public class Player {
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }
}
