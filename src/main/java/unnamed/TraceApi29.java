package unnamed;

/** The async trace sections of android.os.Trace, public from API 29. */
public abstract class TraceApi29 {
    public static void endAsyncSection(int cookie, String name) {
        android.os.Trace.endAsyncSection(name, cookie);
    }
}
