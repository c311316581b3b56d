package unnamed;

import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** How androidx.tracing reaches the hidden Trace methods below API 29. */
public abstract class TraceReflection {
    /** Trace.TRACE_TAG_APP. */
    public static final long traceTag = 1L << 12;
    public static Method asyncTraceEndMethod;

    /** Section names longer than 127 characters are cut there, as the platform requires. */
    public static String toSectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** A failure of the traced call itself is rethrown; a failed lookup is only logged. */
    public static void onReflectionFailure(String methodName, Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
        Log.v("Trace", "Unable to call " + methodName + " via reflection", e);
    }
}
