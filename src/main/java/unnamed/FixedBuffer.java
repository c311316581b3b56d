package unnamed;

/** A buffer of a fixed capacity. */
public final class FixedBuffer {
    public final Object[] items;

    public FixedBuffer(int capacity) {
        items = new Object[capacity];
    }
}
