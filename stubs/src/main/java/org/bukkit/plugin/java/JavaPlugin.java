// Stand-in for the Bukkit API: the base of a plug-in, which the stand-in server enables.
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private Server server;

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    /** Hands the plug-in its server, then enables it. */
    public final void enable(Server server) {
        this.server = server;
        onEnable();
    }
}
