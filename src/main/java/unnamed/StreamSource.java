/*
 * Adapts a blocking InputStream to okio. Each read checks the timeout, then copies at most one
 * segment's worth of stream bytes into the sink, so a request for more than BufferSegment.SIZE
 * returns fewer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** An okio Source over an InputStream: each read takes up to one segment from the stream. */
public final class StreamSource implements Source {
    public final InputStream input;
    public final Timeout timeout;

    public StreamSource(InputStream input, Timeout timeout) {
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (byteCount == 0) {
            return 0;
        }
        timeout.throwIfReached();
        // Taking the minimum first keeps the int cast in range: a count of 10 gives a 10-byte
        // array, a very large count gives BufferSegment.SIZE.
        byte[] bytes = new byte[(int) Math.min(byteCount, BufferSegment.SIZE)];
        int read = input.read(bytes);
        // End of stream is passed on as -1, with nothing written to the sink.
        if (read == -1) {
            return -1;
        }
        sink.write(bytes, 0, read);
        return read;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    @Override
    public String toString() {
        return "source(" + input + ")";
    }
}
