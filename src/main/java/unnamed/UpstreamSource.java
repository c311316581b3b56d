package unnamed;

/** A Reactive Streams publisher an Observable is made from. */
public interface UpstreamSource {
    void subscribe(Observer subscriber);
}
