/*
 * Tests the ChunkPotions plug-in by loading it through the stub Server, which reads plugin.yml and
 * enables it. Each test then drives players with Server.move, which fires one PlayerMoveEvent, and
 * checks the players' active effects against the plug-in's chunkEffects map, keyed by column x,
 * then z. JUnit makes a new instance per test, so each test gets its own server and plug-in.
 */
package minerel.chunkpotions;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

public class ChunkPotionsTest {
    private final Server server = new Server();
    private ChunkPotions plugin;

    @Before
    public void load() throws Exception {
        plugin = (ChunkPotions) server.load(ChunkPotions.class.getClassLoader());
    }

    /**
     * Throws NullPointerException if no entry exists yet for column x.
     */
    private PotionEffectType column(int x, int z) {
        return plugin.chunkEffects.get(x).get(z);
    }

    private static List<PotionEffectType> types(Player player) {
        List<PotionEffectType> types = new ArrayList<>();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            types.add(effect.getType());
        }
        return types;
    }

    @Test
    public void enableMakesMapsAndRegistersListener() {
        // Enabling alone leaves both maps empty, so columns get filled only by moves.
        assertTrue(plugin.chunkEffects.isEmpty() && plugin.addedPotionEffects.isEmpty());
        Player alice = server.move("alice", 5, 64, 5);
        assertEquals(singletonList(column(0, 0)), types(alice));
    }

    @Test
    public void moveGivesColumnEffectDrawnOnce() {
        Player alice = server.move("alice", 5, 64, 5);
        PotionEffect effect = alice.getActivePotionEffects().iterator().next();
        assertEquals(1, effect.getAmplifier());
        assertEquals(Integer.MAX_VALUE, effect.getDuration());
        // Block (10, 12) is still in column (0, 0), so alice must keep the same effect object and
        // gain nothing.
        server.move("alice", 10, 64, 12);
        assertEquals(singletonList(effect), new ArrayList<>(alice.getActivePotionEffects()));
        // Bob at (1, 2) is also in column (0, 0), so he gets the same type: the draw is per
        // column, not per player.
        assertEquals(types(alice), types(server.move("bob", 1, 70, 2)));
    }

    @Test
    public void movingBetweenColumnsSwapsEffect() {
        plugin.chunkEffects.put(0, new HashMap<>(Collections.singletonMap(0, PotionEffectType.SPEED)));
        plugin.chunkEffects.put(1, new HashMap<>(Collections.singletonMap(0, PotionEffectType.SLOW)));
        for (int move = 0; move < 5; move++) {
            // Even moves go to x = 8 (column 0) and odd moves to x = 24 (column 1), so the old
            // column's effect must be removed each time.
            Player alice = server.move("alice", move % 2 * 16 + 8, 64, 8);
            assertEquals(singletonList(column(move % 2, 0)), types(alice));
        }
    }

    @Test
    public void columnsAreSixteenBlocksWide() {
        // Block -1 floors to column -1, while 0 and 15 both fall in column 0. So x keys are {-1,
        // 0}, and under x = 0 the z keys are {0, -1}.
        server.move("alice", -1, 64, 0);
        server.move("alice", 0, 64, 0);
        server.move("alice", 15, 64, 15);
        Player alice = server.move("alice", 0, 64, -1);
        Set<Integer> columns = new HashSet<>(Arrays.asList(-1, 0));
        assertEquals(columns, plugin.chunkEffects.keySet());
        assertEquals(columns, plugin.chunkEffects.get(0).keySet());
        assertEquals(singletonList(column(0, -1)), types(alice));
    }

    @Test
    public void randomPotionDrawsEveryType() {
        Set<PotionEffectType> drawn = new HashSet<>();
        // With the 32 stub types, 3200 draws average 100 per type, so a uniform draw almost never
        // misses one.
        for (int draw = 0; draw < 3200; draw++) {
            drawn.add(plugin.randomPotion());
        }
        assertEquals(new HashSet<>(Arrays.asList(PotionEffectType.values())), drawn);
    }
}
