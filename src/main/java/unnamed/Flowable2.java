package unnamed;

/** A Reactive Streams publisher. */
public interface Flowable2 {
    void subscribeTo(Observer subscriber);
}
