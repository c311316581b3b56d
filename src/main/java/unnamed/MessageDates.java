package unnamed;

import java.text.DateFormat;

/** Formats used for message times. */
public final class MessageDates {
    public static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);
}
