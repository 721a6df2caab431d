/*
 * Checks Main's start-up and shut-down through the log lines that StandInServer records, and the
 * lookups of the VersionedServiceFactory that Main exposes. On each version the log must name the
 * detected version and that version's registrar, and end enabling with a success line. Two nested
 * registrars make up the extra ones: ExtraRegistrar, which Main is expected to register, and
 * FailingRegistrar, whose failure must only be logged. The lookup tests pin the exact messages for
 * a type that was never registered and for one registered only for another version.
 */
package org.ixvavex.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.ixvavex.lib.versioning.VersionedServiceFactory;
import org.ixvavex.lib.versioning.VersionedServiceRegistrar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MainTest {
    @ParameterizedTest
    @CsvSource({"b1.7.3, B1_7_3, org.ixvavex.lib.impl.b1_7_3.B1_7_3Registrar",
            "1.21, V1_21, org.ixvavex.lib.impl.r1_21.R1_21Registrar"})
    void enablesWithTheVersionsRegistrarThenDisables(String server, String version, String registrar) {
        Main main = StandInServer.enable(server);
        List<String> log = StandInServer.log();
        assertTrue(log.contains("INFO [tenkumaLib] Detected Minecraft Version: " + version), log::toString);
        assertTrue(log.contains("INFO [tenkumaLib] Registered " + registrar), log::toString);
        assertTrue(log.contains("INFO [tenkumaLib] tenkumaLib has been successfully enabled!"), log::toString);

        main.onDisable();
        // log was taken before onDisable, so log.size() indexes the first line that onDisable
        // adds, and the disable message must be that very next line.
        assertEquals("INFO [tenkumaLib] tenkumaLib has been disabled!", StandInServer.log().get(log.size()));
    }

    @Test
    void registersExtraRegistrarsFromServicesAndSkipsCoreAndFailingOnes() {
        StandInServer.enable("1.21");
        List<String> log = StandInServer.log();
        // Exactly one such line, so the version's own registrar is not registered a second time
        // along with the extra ones.
        assertEquals(1, log.stream().filter(line -> line.endsWith("Registered org.ixvavex.lib.impl.r1_21.R1_21Registrar")).count());
        assertTrue(log.contains("INFO [tenkumaLib] Registered " + ExtraRegistrar.class.getName()), log::toString);
        // The failure is logged as a warning with the exception's toString, and enabling still
        // goes on to register the other registrars.
        assertTrue(log.contains("WARNING [tenkumaLib] Failed to register " + FailingRegistrar.class.getName()
                + ": java.lang.IllegalStateException: cannot register"), log::toString);
        // ExtraRegistrar supplied "extra" for CharSequence under r1_21, and this server is 1.21.
        assertEquals("extra", Main.getServiceFactory().getService(CharSequence.class));
    }

    @Test
    void serviceLookupFailsForUnregisteredTypesAndOtherVersions() {
        StandInServer.enable("b1.7.3");
        VersionedServiceFactory factory = Main.getServiceFactory();
        assertEquals("No service registered for type java.lang.Thread",
                assertThrows(IllegalStateException.class, () -> factory.getService(Thread.class)).getMessage());
        // On b1.7.3, CharSequence is registered only under r1_21, which yields this longer message
        // ending with the current server version.
        assertEquals("No service registered for type java.lang.CharSequence and versions [b1_7_3]. Current server version: B1_7_3",
                assertThrows(IllegalStateException.class, () -> factory.getService(CharSequence.class)).getMessage());
    }

    /**
     * Holds a plugin through setPlugin and getPlugin, and registers a supplier of "extra" for
     * CharSequence under r1_21.
     */
    public static class ExtraRegistrar implements VersionedServiceRegistrar {
        private JavaPlugin plugin;

        public void setPlugin(JavaPlugin plugin) { this.plugin = plugin; }
        public JavaPlugin getPlugin() { return plugin; }

        @Override
        public void register(VersionedServiceFactory factory) {
            factory.register(CharSequence.class, "r1_21", () -> "extra");
        }
    }

    /**
     * Reuses the plugin holder but throws from register, so the test can see a failing registrar
     * logged and skipped.
     */
    public static class FailingRegistrar extends ExtraRegistrar {
        @Override
        public void register(VersionedServiceFactory factory) {
            throw new IllegalStateException("cannot register");
        }
    }
}
