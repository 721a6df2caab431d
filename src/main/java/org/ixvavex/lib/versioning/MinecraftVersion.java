/*
 * Known server versions, each with a numeric id for ordering, the suffix used to key services, and
 * the registrar class name for that version.
 */
package org.ixvavex.lib.versioning;

import org.bukkit.Bukkit;

public enum MinecraftVersion {
    B1_7_3(0, "b1_7_3", "org.ixvavex.lib.impl.b1_7_3.B1_7_3Registrar"), 
    V1_21(21, "r1_21", "org.ixvavex.lib.impl.r1_21.R1_21Registrar"),
    /**
     * Has no registrar class, so getRegistrarClass returns null for it.
     */
    UNKNOWN(-1, "unknown");

    private final int versionId;
    private final String suffix;
    private final String registrarClass;

    MinecraftVersion(int versionId, String suffix) {
        this(versionId, suffix, null);
    }

    MinecraftVersion(int versionId, String suffix, String registrarClass) {
        this.versionId = versionId;
        this.suffix = suffix;
        this.registrarClass = registrarClass;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getRegistrarClass() {
        return registrarClass;
    }

    public boolean isAtLeast(MinecraftVersion other) {
        // Compares ids only: V1_21 (21) is at least B1_7_3 (0), and UNKNOWN (-1) is at least
        // nothing but itself.
        return this.versionId >= other.versionId;
    }

    public static MinecraftVersion detect() {
        // Returns B1_7_3 only when the Bukkit version string contains "1.7.3"; any other string
        // gives V1_21, so detect never returns UNKNOWN.
        String version = Bukkit.getVersion();
        if (version.contains("1.7.3")) {
            return B1_7_3;
        }
        return V1_21;
    }
}
