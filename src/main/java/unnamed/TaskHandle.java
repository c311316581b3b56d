package unnamed;

/** A scheduled task or subscription that can be cancelled (RxJava's Disposable). */
public interface TaskHandle {
    void dispose();

    boolean isDisposed();
}
