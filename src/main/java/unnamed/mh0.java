package unnamed;

/** A buffer of a fixed capacity. */
public final class mh0 {
    public final Object[] items;

    public mh0(int capacity) {
        items = new Object[capacity];
    }
}
