/*
 * Adapts FreeMarker's logging calls onto a java.util.logging Logger, mapping debug to FINE, info
 * to INFO, warn to WARNING and error to SEVERE.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** A FreeMarker logger writing to java.util.logging. */
public final class JulLogger extends freemarker.log.Logger {
    public final Logger logger;

    public JulLogger(Logger logger) {
        this.logger = logger;
    }

    @Override public void debug(String message) { logger.log(Level.FINE, message); }
    @Override public void debug(String message, Throwable t) { logger.log(Level.FINE, message, t); }
    @Override public void info(String message) { logger.log(Level.INFO, message); }
    @Override public void info(String message, Throwable t) { logger.log(Level.INFO, message, t); }
    @Override public void warn(String message) { logger.log(Level.WARNING, message); }
    @Override public void warn(String message, Throwable t) { logger.log(Level.WARNING, message, t); }
    @Override public void error(String message) { logger.log(Level.SEVERE, message); }
    @Override public void error(String message, Throwable t) { logger.log(Level.SEVERE, message, t); }
    /**
     * Each is*Enabled check asks the JUL logger about the same level its matching write method
     * uses, so a guard and its write always agree.
     */
    @Override public boolean isDebugEnabled() { return logger.isLoggable(Level.FINE); }
    @Override public boolean isInfoEnabled() { return logger.isLoggable(Level.INFO); }
    @Override public boolean isWarnEnabled() { return logger.isLoggable(Level.WARNING); }
    @Override public boolean isErrorEnabled() { return logger.isLoggable(Level.SEVERE); }
    /**
     * SEVERE is JUL's highest message level, so fatal and error report the same enablement.
     */
    @Override public boolean isFatalEnabled() { return logger.isLoggable(Level.SEVERE); }
}
