/*
 * Pools BufferSegment objects in a power-of-two number of lock-free buckets picked by thread id.
 * obtain pops a cached segment or allocates one, and recycle pushes an unlinked, unshared segment
 * back. While a caller works on a bucket, it swaps in emptySegment as a busy marker. A caller that
 * meets the marker bypasses the pool.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferSegmentPool {

    public static final int bucketCount;
    public static final BufferSegment emptySegment;
    public static final AtomicReference[] buckets;

    static {
        emptySegment = new BufferSegment(new byte[0], 0, 0, false);
        // Example: 4 processors give 7, rounded down to 4 buckets, so thread ids are masked with
        // 3.
        int j = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        bucketCount = j;
        AtomicReference[] refs = new AtomicReference[j];
        for (int i = 0; i < j; i++) {
            refs[i] = new AtomicReference();
        }
        buckets = refs;
    }

    public static final void recycle(BufferSegment segment) {
        int i;
        boolean ok;
        // Only unlinked segments may be pooled; a linked one is refused.
        if (!(segment.next == null && segment.prev == null)) {
            ok = false;
        } else {
            ok = true;
        }
        if (!ok) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared) {
            return;
        }
        AtomicReference<BufferSegment> bucket = buckets[(int) (Thread.currentThread().getId() & bucketCount - 1)];
        BufferSegment oldTop = (BufferSegment) bucket.getAndSet(emptySegment);
        if (oldTop != emptySegment) {
            if (oldTop != null) {
                i = oldTop.limit;
            } else {
                i = 0;
            }
            // The head's limit holds the chain's total bytes, 8192 per segment. At 65536 the
            // bucket is full, the old head goes back unchanged and this segment is dropped.
            if (i >= 65536) {
                bucket.set(oldTop);
            } else {
                segment.next = oldTop;
                segment.pos = 0;
                segment.limit = i + 8192;
                bucket.set(segment);
            }
        }
    }

    public static final BufferSegment obtain() {
        AtomicReference<BufferSegment> refSegment = buckets[(int) (Thread.currentThread().getId() & bucketCount - 1)];
        BufferSegment first = (BufferSegment) refSegment.getAndSet(emptySegment);
        // The bucket is busy, so a new segment is made without touching the bucket.
        if (first == emptySegment) {
            return new BufferSegment();
        } else if (first == null) {
            // Putting null back releases the busy marker for an empty bucket.
            refSegment.set(null);
            return new BufferSegment();
        } else {
            refSegment.set(first.next);
            first.next = null;
            first.limit = 0;
            return first;
        }
    }

}
