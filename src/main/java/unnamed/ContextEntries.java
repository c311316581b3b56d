package unnamed;

/** The values a context holds, keyed by context key. */
public final class ContextEntries extends java.util.HashMap<Object, Object> {
}
