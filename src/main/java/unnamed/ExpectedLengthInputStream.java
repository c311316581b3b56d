/*
 * Wraps a stream whose total length is known in advance and throws IOException when the stream
 * ends before that many bytes have been read. Each read overload passes its result to onBytesRead,
 * which adds it to a running total or, at end of stream, checks whether bytes are still owed.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public long bytesRead;

    public ExpectedLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream has fewer
        // buffered, and at most Integer.MAX_VALUE.
        return (int) Math.min(Integer.MAX_VALUE, Math.max(expectedLength - bytesRead, in.available()));
    }

    /**
     * A negative count means end of stream; it is accepted once bytesRead reaches expectedLength.
     * Example: expected 100, read 60, then -1 throws an error naming 100 and 60.
     */
    public final void onBytesRead(int count) throws IOException {
        if (count >= 0) {
            bytesRead += count;
        } else if (expectedLength - bytesRead > 0L) {
            throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int result = super.read();
        // The single-byte read returns a byte value 0..255 or -1, so it is mapped to a count of 1
        // or -1.
        onBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final synchronized int read(byte[] b, int off, int length) throws IOException {
        int count = super.read(b, off, length);
        onBytesRead(count);
        return count;
    }
}
