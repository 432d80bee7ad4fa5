/*
 * Wraps a java.util.logging Logger registered under the owner class's full name; error passes each
 * message on at SEVERE level, so any handler added to that name receives it.
 */
package css.core.util;

import java.util.logging.Logger;

/**
 * The program's logger, handed on to java.util.logging.
 */
public final class CssLogger {
    private final Logger logger;

    private CssLogger(Logger logger) {
        this.logger = logger;
    }

    public static CssLogger getCssLogger(Class<?> owner) {
        return new CssLogger(Logger.getLogger(owner.getName()));
    }

    public void error(String message) {
        logger.severe(message);
    }
}
