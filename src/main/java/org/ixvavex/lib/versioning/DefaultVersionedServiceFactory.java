/*
 * Keeps service suppliers keyed by type and then by version suffix, and resolves a service by
 * trying the suffixes that VersionMatcher gives for the running server.
 */
package org.ixvavex.lib.versioning;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class DefaultVersionedServiceFactory implements VersionedServiceFactory {

    private final VersionMatcher versionMatcher;
    /**
     * A second registration for the same type and suffix replaces the earlier supplier.
     */
    private final Map<Class<?>, Map<String, Supplier<?>>> serviceRegistrations = new HashMap<>();

    public DefaultVersionedServiceFactory(VersionMatcher versionMatcher) {
        this.versionMatcher = versionMatcher;
    }

    @Override
    public <T> void register(Class<T> serviceType, String versionSuffix, Supplier<T> supplier) {
        serviceRegistrations
                .computeIfAbsent(serviceType, k -> new HashMap<>())
                .put(versionSuffix, supplier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceType) {
        // Both the version name and the suffix list come from the matcher, and are used only for
        // lookup and error text.
        String serverVersion = versionMatcher.getServerVersion();
        List<String> versionSuffixes = versionMatcher.getClassSuffixes(serverVersion);

        Map<String, Supplier<?>> versionSuppliers = serviceRegistrations.get(serviceType);
        if (versionSuppliers == null) {
            throw new IllegalStateException("No service registered for type " + serviceType.getName());
        }

        // The first suffix with a registered supplier wins
        for (String suffix : versionSuffixes) {
            if (versionSuppliers.containsKey(suffix)) {
                // The supplier runs on every call, so whether callers share one instance depends
                // on the registered supplier.
                return (T) versionSuppliers.get(suffix).get();
            }
        }

        // Reached when the type is registered but none of its suffixes match, e.g. a type
        // registered only under "b1_7_3" on a server detected as V1_21.
        throw new IllegalStateException("No service registered for type " + serviceType.getName() + 
                " and versions " + versionSuffixes + ". Current server version: " + serverVersion);
    }
}
