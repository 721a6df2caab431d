/*
 * Checks each version's providers after enabling that server. On b1.7.3 text colouring works with
 * § codes; on 1.21 colour names map to Adventure's NamedTextColor. The 1.21 logger must log each
 * level behind the plugin's name, and FileProvider.saveResource must copy plugin.yml into
 * target/plugins/tenkumaLib. That copy must keep an edited file unless replace is set, and a
 * missing resource must throw a different exception type on each version.
 */
package org.ixvavex.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.kyori.adventure.text.format.NamedTextColor;

import org.ixvavex.lib.file.provider.FileProvider;
import org.ixvavex.lib.logging.provider.LoggerProvider;
import org.ixvavex.lib.text.TextColorUtils;
import org.ixvavex.lib.text.provider.TextColorProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ProvidersTest {
    @Test
    void b1_7_3ColoursEachCharacterOfARainbowInTurn() {
        StandInServer.enable("b1.7.3");
        TextColorUtils utils = new TextColorUtils();
        // Colours run c, 6, e, a, b, 9, d and then start again, one per character including the
        // space: H gets c, the space gets 9, W gets d and the second o is back at c.
        assertEquals("§cH§6e§el§al§bo§9 §dW§co§6r§el§ad", utils.rainbow("Hello World"));
        assertEquals("§cHi", new TextColorUtils(Main.getServiceFactory()).formatColors("&cHi"));
        // Only the lower-case code &c is removed. The upper-case &C is expected to stay as text.
        assertEquals("Hi &CHo", utils.ignoreColors("&cHi &CHo"));
    }

    @Test
    void r1_21ColourisesConstantNamesAndFallsBackToWhite() {
        StandInServer.enable("1.21");
        TextColorProvider colors = TextColorProvider.get();
        assertEquals(NamedTextColor.RED.toString(), colors.colorize("RED"));
        assertEquals(NamedTextColor.LIGHT_PURPLE.toString(), colors.colorize("LIGHT_PURPLE"));
        // A name that is not a NamedTextColor constant falls back to white.
        assertEquals(NamedTextColor.WHITE.toString(), colors.colorize("NO_SUCH_COLOUR"));
    }

    @Test
    void r1_21LogsEachLevelBehindThePluginsName() {
        StandInServer.enable("1.21");
        LoggerProvider logger = LoggerProvider.get();
        logger.info("one");
        logger.warning("two");
        logger.severe("three");
        logger.error("four");
        List<String> log = StandInServer.log();
        // error() is expected to log at SEVERE, just as severe() does.
        assertEquals(List.of("INFO [tenkumaLib] one", "WARNING [tenkumaLib] two", "SEVERE [tenkumaLib] three",
                "SEVERE [tenkumaLib] four"), log.subList(log.size() - 4, log.size()));
    }

    @ParameterizedTest
    @CsvSource({"b1.7.3, java.io.IOException", "1.21, java.lang.IllegalArgumentException"})
    void savesResourcesIntoTheDataFolder(String version, Class<? extends Exception> missing) throws Exception {
        Main main = StandInServer.enable(version);
        FileProvider files = FileProvider.get();
        // The data folder is the server's plugins folder, target/plugins, plus the name read from
        // plugin.yml.
        Path saved = Path.of("target/plugins/tenkumaLib/plugin.yml");
        Files.deleteIfExists(saved);
        files.saveResource("plugin.yml", false, main);
        assertTrue(Files.readString(saved).contains("main: org.ixvavex.lib.Main"));

        Files.writeString(saved, "edited");
        // With replace false an existing file is kept, so the edit survives this call.
        files.saveResource("plugin.yml", false, main);
        assertEquals("edited", Files.readString(saved));
        files.saveResource("plugin.yml", true, main);
        assertTrue(Files.readString(saved).contains("main: org.ixvavex.lib.Main"));

        Exception error = assertThrows(missing, () -> files.saveResource("missing.yml", false, main));
        // Whichever exception type is thrown, its message must name the missing resource.
        assertTrue(error.getMessage().contains("missing.yml"), error.getMessage());
    }
}
