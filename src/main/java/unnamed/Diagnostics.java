package unnamed;

/** Reports a shortcut that cannot be built, as ShortcutInfoCompat does: by throwing. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
