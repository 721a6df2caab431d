package org.ixvavex.lib.impl.r1_21.logging;

/**
 * A 1.21 plugin offers the same server logger and description as a b1.7.3 one, so this logs just
 * as the b1_7_3 Logger does: setPlugin (inherited) before construction, then every line behind
 * the plugin's name.
 */
public class Logger extends org.ixvavex.lib.impl.b1_7_3.logging.Logger {
}
