// Stand-in for the configuration-window host, which is not to be had: only what the computations call.
package pnm.config.configwindow;

import java.util.Vector;

/**
 * A computation the host calls when a field of a window changes.
 */
public interface ComputationIfc {

    Object[] compute(Vector<String> arguments, Object window);
}
