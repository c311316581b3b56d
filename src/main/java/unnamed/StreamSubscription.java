package unnamed;

/** A subscriber's link to its publisher: requests items or cancels. */
public interface StreamSubscription {
    void request(long n);

    void cancel();
}
