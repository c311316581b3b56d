package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Gathers the errors of a stream until they are taken once; later errors are refused. */
public final class ErrorContainer extends AtomicReference<Throwable> {
    public static final Throwable TERMINATED = new Throwable("No further exceptions");

    /** Adds an error (combined with earlier ones); false once the errors were taken. */
    public boolean add(Throwable t) {
        while (true) {
            Throwable current = get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable combined = current == null ? t : combine(current, t);
            if (compareAndSet(current, combined)) {
                return true;
            }
        }
    }

    /** Takes the errors gathered so far (null if none) and refuses any later ones. */
    public Throwable terminate() {
        Throwable current = get();
        return current == TERMINATED ? current : getAndSet(TERMINATED);
    }

    public static Throwable combine(Throwable first, Throwable second) {
        RuntimeException both = new RuntimeException("Multiple exceptions");
        both.addSuppressed(first);
        both.addSuppressed(second);
        return both;
    }
}
