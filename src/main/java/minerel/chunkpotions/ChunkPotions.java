/*
 * Gives each 16-by-16 chunk column a random potion effect and keeps players under the effect of
 * the column they stand in. Both maps are created in onEnable before the listener is registered,
 * so onMove can always read them. On each move, onMove finds the destination chunk and picks its
 * effect through randomPotion on the first visit. It then swaps the player's tracked effect only
 * when the chunk's effect type differs from the one it last applied.
 */
package minerel.chunkpotions;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public final class ChunkPotions extends JavaPlugin implements Listener {
    // chunk X -> chunk Z -> effect assigned to that chunk
    HashMap<Integer, HashMap<Integer, PotionEffectType>> chunkEffects;
    /**
     * Maps a player's UUID to the effect type this plugin last added to them, so that type can be
     * removed when they reach a chunk with a different one.
     */
    HashMap<UUID, PotionEffectType> addedPotionEffects;

    @Override
    public void onEnable() {
        chunkEffects = new HashMap<Integer, HashMap<Integer, PotionEffectType>>();
        addedPotionEffects = new HashMap<UUID, PotionEffectType>();
        // Registration comes after both maps are assigned, so no move event can reach onMove while
        // they are still null.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Shifting right by 4 floors the block to its 16-block column, as chunk coordinates do:
        // blocks 0 to 15 give 0 and blocks -16 to -1 give -1.
        final int chunkX = e.getTo().getBlockX() >> 4;
        final int chunkZ = e.getTo().getBlockZ() >> 4;

        // The outer map and then the inner entry are filled only when absent. The first visit
        // therefore fixes a chunk's effect for as long as the plugin keeps these maps. For
        // example, entering chunk (-1, 3) first adds an empty map under X -1, then a random effect
        // under Z 3.
        if (!chunkEffects.containsKey(chunkX)) {
            chunkEffects.put(chunkX, new HashMap<Integer, PotionEffectType>());
        }
        if (!chunkEffects.get(chunkX).containsKey(chunkZ)) {
            chunkEffects.get(chunkX).put(chunkZ, randomPotion());
        }

        // A null lookup means the plugin has not yet given this player an effect, which sends them
        // to the else branch.
        if (addedPotionEffects.get(e.getPlayer().getUniqueId()) != null) {
            // Moving between two chunks that drew the same effect type changes nothing, so the
            // running effect is neither removed nor added again.
            if (!addedPotionEffects.get(e.getPlayer().getUniqueId()).equals(chunkEffects.get(chunkX).get(chunkZ))) {
                if (addedPotionEffects.containsKey(e.getPlayer().getUniqueId())) {
                    // The old effect type is taken off before the new one is recorded, so the
                    // player holds only one effect from this plugin at a time.
                    e.getPlayer().removePotionEffect(addedPotionEffects.get(e.getPlayer().getUniqueId()));
                    addedPotionEffects.remove(e.getPlayer().getUniqueId());
                }
                addedPotionEffects.put(e.getPlayer().getUniqueId(), chunkEffects.get(chunkX).get(chunkZ));
                // The duration is Integer.MAX_VALUE ticks, which makes the effect last until it is
                // removed here. Amplifier 1 is the second level of the effect.
                e.getPlayer().addPotionEffect(chunkEffects.get(chunkX).get(chunkZ).createEffect(Integer.MAX_VALUE, 1));
            }
        }
        else {
            e.getPlayer().addPotionEffect(chunkEffects.get(chunkX).get(chunkZ).createEffect(Integer.MAX_VALUE, 1));
            addedPotionEffects.put(e.getPlayer().getUniqueId(), chunkEffects.get(chunkX).get(chunkZ));
        }
    }

    /**
     * nextInt(32) returns 0 to 31, and adding 1 gives 1 to 32, one value for each case, so each of
     * the 32 listed types has an equal chance. For example, a draw of 0 gives ABSORPTION and a
     * draw of 31 gives WITHER.
     */
    public PotionEffectType randomPotion() {
        Random random = new Random();
        PotionEffectType effect;
        int potionType = random.nextInt(32) + 1;
        switch (potionType) {
            case 1:
                effect = PotionEffectType.ABSORPTION;
                break;
            case 2:
                effect = PotionEffectType.BAD_OMEN;
                break;
            case 3:
                effect = PotionEffectType.BLINDNESS;
                break;
            case 4:
                effect = PotionEffectType.CONDUIT_POWER;
                break;
            case 5:
                effect = PotionEffectType.CONFUSION;
                break;
            case 6:
                effect = PotionEffectType.DAMAGE_RESISTANCE;
                break;
            case 7:
                effect = PotionEffectType.DOLPHINS_GRACE;
                break;
            case 8:
                effect = PotionEffectType.FAST_DIGGING;
                break;
            case 9:
                effect = PotionEffectType.FIRE_RESISTANCE;
                break;
            case 10:
                effect = PotionEffectType.GLOWING;
                break;
            case 11:
                effect = PotionEffectType.HARM;
                break;
            case 12:
                effect = PotionEffectType.HEAL;
                break;
            case 13:
                effect = PotionEffectType.HEALTH_BOOST;
                break;
            case 14:
                effect = PotionEffectType.HERO_OF_THE_VILLAGE;
                break;
            case 15:
                effect = PotionEffectType.HUNGER;
                break;
            case 16:
                effect = PotionEffectType.INCREASE_DAMAGE;
                break;
            case 17:
                effect = PotionEffectType.INVISIBILITY;
                break;
            case 18:
                effect = PotionEffectType.JUMP;
                break;
            case 19:
                effect = PotionEffectType.LEVITATION;
                break;
            case 20:
                effect = PotionEffectType.LUCK;
                break;
            case 21:
                effect = PotionEffectType.NIGHT_VISION;
                break;
            case 22:
                effect = PotionEffectType.POISON;
                break;
            case 23:
                effect = PotionEffectType.REGENERATION;
                break;
            case 24:
                effect = PotionEffectType.SATURATION;
                break;
            case 25:
                effect = PotionEffectType.SLOW;
                break;
            case 26:
                effect = PotionEffectType.SLOW_DIGGING;
                break;
            case 27:
                effect = PotionEffectType.SLOW_FALLING;
                break;
            case 28:
                effect = PotionEffectType.SPEED;
                break;
            case 29:
                effect = PotionEffectType.UNLUCK;
                break;
            case 30:
                effect = PotionEffectType.WATER_BREATHING;
                break;
            case 31:
                effect = PotionEffectType.WEAKNESS;
                break;
            case 32:
                effect = PotionEffectType.WITHER;
                break;
            // Values outside 1 to 32 cannot come from the line that computes potionType, but Java
            // still needs this branch before effect can be returned.
            default:
                throw new IllegalStateException("Unexpected value: " + potionType);
        }
        return effect;
    }
}
