package unnamed;

/**
 * A piece of an okio buffer: 8192 bytes of data with a readable range [pos, limit), linked to its
 * neighbours. A shared segment's data is also held by another segment, so it is never pooled.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        this(new byte[SIZE], 0, 0, false);
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
    }
}
