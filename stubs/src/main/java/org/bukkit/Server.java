// Stand-in for a Minecraft server with the Bukkit API: loads a plug-in as its plugin.yml names it
// and feeds it player moves.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml through the loader, creates the class its main names and enables it. */
    public JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Properties description = new Properties();
        // This is read as Java properties, so only plain "key: value" lines work, whereas Bukkit
        // parses plugin.yml as YAML.
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        plugin.enable(this);
        System.out.println("Enabled " + description.getProperty("name") + " " + description.getProperty("version"));
        return plugin;
    }

    /** Moves the named player, made on its first move, by one PlayerMoveEvent. */
    public Player move(String name, double x, double y, double z) {
        Player player = players.computeIfAbsent(name, key -> new Player());
        pluginManager.callEvent(new PlayerMoveEvent(player, new Location(x, y, z)));
        return player;
    }

    /** Loads the plug-in jar args[0], then reads lines NAME X Y Z from standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+");
            Player player;
            try {
                if (words.length != 4) {
                    throw new NumberFormatException();
                }
                player = server.move(words[0], Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]));
            } catch (NumberFormatException e) {
                System.out.println("Cannot read, expected NAME X Y Z: " + line);
                continue;
            }
            System.out.println(words[0] + ": "
                    + (player.getActivePotionEffects().isEmpty() ? "none" : player.getActivePotionEffects()));
        }
    }
}
