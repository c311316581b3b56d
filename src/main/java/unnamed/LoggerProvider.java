package unnamed;

import freemarker.log.Logger;

/** Makes FreeMarker's loggers on one logging library. */
public interface LoggerProvider {
    Logger create(String category);
}
