package unnamed;

/** String joining as compiled Kotlin templates do it. */
public final class Texts {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
