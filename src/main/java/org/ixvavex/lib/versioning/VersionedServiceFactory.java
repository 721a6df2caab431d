/*
 * Contract for registering per-version service suppliers and resolving one for the running server.
 */
package org.ixvavex.lib.versioning;

import java.util.function.Supplier;

public interface VersionedServiceFactory {

    <T> void register(Class<T> serviceType, String versionSuffix, Supplier<T> supplier);
    <T> T getService(Class<T> serviceType);
}
