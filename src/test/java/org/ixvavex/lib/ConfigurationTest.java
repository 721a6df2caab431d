/*
 * Checks the configuration API on the b1.7.3 and 1.21 servers. Each test first calls
 * StandInServer.enable for one version and only then asks ConfigurationProvider.get() for a
 * configuration. It loads YAML from a file, a string or a Reader, reads it back through the typed
 * getters, and sets values. It then saves to the loaded file, to a new file and to a string, and
 * reloads each text to check that nothing is lost. Files are written under target/config and are
 * named after the version, so the two parameterised runs never share a file.
 */
package org.ixvavex.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.ixvavex.lib.configuration.exception.InvalidConfigurationException;
import org.ixvavex.lib.configuration.provider.ConfigurationProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ConfigurationTest {
    /**
     * One section, server, with a scalar and a flow list of each type: string, int, double and
     * boolean. The list getters' expected values are these four lists.
     */
    static final String YAML = "server:\n  name: Alpha\n  port: 25565\n  rate: 0.5\n  open: true\n"
            + "  tags: [a, b]\n  ports: [1, 2]\n  rates: [0.5, 1.5]\n  flags: [true, false]\n";

    /**
     * createDirectories does nothing when target/config already exists. The returned path is only
     * resolved, so the file itself is not created here.
     */
    static Path file(String name) throws Exception {
        return Files.createDirectories(Path.of("target/config")).resolve(name);
    }

    @ParameterizedTest
    @ValueSource(strings = {"b1.7.3", "1.21"})
    void loadsReadsSetsSavesAndReloads(String version) throws Exception {
        StandInServer.enable(version);
        // Files.writeString overwrites, so every run starts from YAML even if an earlier run saved
        // something else there.
        Path file = Files.writeString(file(version + ".yml"), YAML);
        ConfigurationProvider config = ConfigurationProvider.get();
        config.load(file.toFile());
        assertEquals("Alpha", config.getString("server.name"));
        assertEquals(25565, config.getInt("server.port", 0));
        assertEquals(0.5, config.getDouble("server.rate", 0));
        assertTrue(config.getBoolean("server.open", false));
        assertEquals(List.of("a", "b"), config.getStringList("server.tags", null));
        assertEquals(List.of(1, 2), config.getIntList("server.ports", null));
        assertEquals(List.of(0.5, 1.5), config.getDoubleList("server.rates", null));
        assertEquals(List.of(true, false), config.getBooleanList("server.flags", null));
        // The raw list must equal List.of(1, 2), so the YAML integers have to load as Integer
        // rather than Long.
        assertEquals(List.of(1, 2), config.getList("server.ports"));
        // getAll flattens the tree to dotted paths, so the nested name is found under
        // "server.name".
        assertEquals("Alpha", config.getAll().get("server.name"));
        assertTrue(config.getKeys().contains("server"));
        assertTrue(config.getKeys("server").contains("name"));

        // Neither a nor a.b exists yet, so setProperty is expected to create both sections on the
        // way to c.
        config.setProperty("a.b.c", "deep");
        assertEquals("deep", config.getProperty("a.b.c"));
        assertTrue(config.save());
        Path copy = file(version + "-copy.yml");
        // Deleting the copy first means save(File) has to create the file, not overwrite one left
        // from an earlier run.
        Files.deleteIfExists(copy);
        assertTrue(config.save(copy.toFile()));

        // Three texts of the same state: the rewritten original, the copy and the in-memory dump.
        // Each must reload to the same keys and dump back to exactly the text the original gives
        // now.
        for (String saved : List.of(Files.readString(file), Files.readString(copy), config.saveToString())) {
            ConfigurationProvider reloaded = ConfigurationProvider.get();
            reloaded.load(new StringReader(saved));
            assertEquals("deep", reloaded.getString("a.b.c"));
            assertEquals(config.getKeys(), reloaded.getKeys());
            assertEquals(config.saveToString(), reloaded.saveToString());
        }
    }

    @Test
    void yamlThatDoesNotParseThrowsOn1_21AndKeepsTheSaveTarget() throws Exception {
        StandInServer.enable("1.21");
        Path file = Files.writeString(file("kept.yml"), "a: 1\n");
        ConfigurationProvider config = ConfigurationProvider.get();
        config.load(file.toFile());

        // The flow sequence [1, 2 is never closed, so parsing fails, and the parser's own wording
        // has to reach the exception message.
        InvalidConfigurationException unparsed = assertThrows(InvalidConfigurationException.class, () -> config.load("a: [1, 2\n"));
        assertTrue(unparsed.getMessage().contains("while parsing a flow sequence"), unparsed.getMessage());
        // A top-level list parses as YAML but is not a mapping, and it too counts as invalid.
        assertThrows(InvalidConfigurationException.class, () -> config.load("- not\n- a mapping\n"));

        config.setProperty("a", 2);
        assertTrue(config.save());
        // Exactly "a: 2\n" shows that a was replaced, that the output is in block style, and that
        // nothing from the failed loads reached the file.
        assertEquals("a: 2\n", Files.readString(file));
    }

    @ParameterizedTest
    @ValueSource(strings = {"b1.7.3", "1.21"})
    void missingPathsGiveTheDefaults(String version) throws Exception {
        StandInServer.enable(version);
        ConfigurationProvider config = ConfigurationProvider.get();
        config.load("a: 1\n");
        List<String> strings = List.of("s");
        List<Integer> ints = List.of(1);
        List<Double> doubles = List.of(1.0);
        List<Boolean> booleans = List.of(true);
        assertNull(config.getString("none"));
        assertEquals("def", config.getString("none", "def"));
        assertEquals(7, config.getInt("none", 7));
        assertEquals(0.5, config.getDouble("none", 0.5));
        assertTrue(config.getBoolean("none", true));
        // assertSame requires the very default list object back for a missing path, not a copy and
        // not an empty list.
        assertSame(strings, config.getStringList("none", strings));
        assertSame(ints, config.getIntList("none", ints));
        assertSame(doubles, config.getDoubleList("none", doubles));
        assertSame(booleans, config.getBooleanList("none", booleans));
        assertNull(config.getList("none"));
        assertNull(config.getProperty("none"));
    }
}
