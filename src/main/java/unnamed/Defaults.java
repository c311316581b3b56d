package unnamed;

/** jackson's error-report settings in their default form (500 chars of raw content at most). */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
