/*
 * Turns the detected server version into the ordered list of service suffixes that
 * DefaultVersionedServiceFactory tries.
 */
package org.ixvavex.lib.versioning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VersionMatcher {
    public List<String> getClassSuffixes(String serverVersion) {
        // The suffix list comes from a fresh detect() call.
        MinecraftVersion version = MinecraftVersion.detect();
        
        if (version == MinecraftVersion.UNKNOWN) {
            return Collections.emptyList();
        }
        
        List<String> suffixes = new ArrayList<>();

        // B1_7_3 has id 0, so it fails this check and gets only its own suffix; V1_21 gets only
        // "r1_21".
        if (version.isAtLeast(MinecraftVersion.V1_21)) {
            suffixes.add(MinecraftVersion.V1_21.getSuffix());
        }
        
        if (version == MinecraftVersion.B1_7_3) {
            suffixes.add(MinecraftVersion.B1_7_3.getSuffix());
        }
        
        return suffixes;
    }

    public String getServerVersion() {
        return MinecraftVersion.detect().name();
    }
}
