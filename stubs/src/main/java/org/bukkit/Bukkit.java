package org.bukkit;

/**
 * Stand-in of Bukkit's static access point: it answers from the current stand-in server.
 */
public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static String getVersion() {
        return server.getVersion();
    }
}
