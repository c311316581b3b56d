/*
 * Supplies FreeMarker loggers backed by java.util.logging loggers of the same name.
 */
package unnamed;

import java.util.logging.Logger;

public final class JulLoggerFactory implements LoggerProvider
{
    @Override
    public final freemarker.log.Logger create(final String s) {
        return new JulLogger(Logger.getLogger(s));
    }
}
