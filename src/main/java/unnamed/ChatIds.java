package unnamed;

/** Joins the parts of a key or message into one string. */
public final class ChatIds {
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
