package org.ixvavex.lib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/**
 * Enables Main on a stand-in server of the given version, as the server would, and keeps the
 * server's log lines as "LEVEL message".
 */
final class StandInServer {
    static final List<LogRecord> LOG = new ArrayList<>();

    static {
        // A filter sees every line the server's logger takes; this one keeps each and lets it pass.
        Logger.getLogger("Minecraft").setFilter(LOG::add);
    }

    static Main enable(String version) {
        Bukkit.setServer(new Server(version, new File("target/plugins")));
        LOG.clear();
        Main main = new Main();
        main.onEnable();
        return main;
    }

    static List<String> log() {
        return LOG.stream().map(record -> record.getLevel() + " " + record.getMessage()).collect(Collectors.toList());
    }
}
