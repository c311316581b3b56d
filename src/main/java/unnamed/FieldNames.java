package unnamed;

public abstract class FieldNames
{
    /**
     * Option set of the five short keys, kept in this order.
     */
    public static final JsonOptions keys;

    static {
        keys = JsonOptions.of("nm", "p", "s", "hd", "d");
    }
}
