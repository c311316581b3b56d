/*
 * Reads an HTTP response body of known length from the exchange. It never reads past the declared
 * byte count, and it reports the body complete once it is consumed, cut short, or abandoned on
 * close.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import okio.Buffer;

public final class FixedLengthSource extends AbstractBodySource {
    public final HttpStreamCodec codec;
    public long bytesRemaining;

    public FixedLengthSource(HttpStreamCodec exchange, long length) {
        super(exchange);
        this.codec = exchange;
        this.bytesRemaining = length;
        // A zero-length body is complete before any read, so later reads return -1 at once.
        if (length == 0) {
            responseBodyComplete();
        }
    }

    @Override
    public final void close() {
        boolean discarded;
        if (!this.closed) {
            if (this.bytesRemaining != 0) {
                try {
                    // Closing early tries to drain the remaining bytes within a limit of 100 so
                    // the connection stays usable. If that fails or throws, the connection takes
                    // no new exchanges.
                    discarded = SourceUtil.discard(this, 100);
                } catch (IOException unused) {
                    discarded = false;
                }
                if (!discarded) {
                    this.codec.connection.noNewExchanges();
                    responseBodyComplete();
                }
            }
            this.closed = true;
        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            if (!this.closed) {
                long remaining = this.bytesRemaining;
                if (remaining == 0) {
                    return -1;
                }
                // Each read is capped at the bytes left: with 10 remaining and a request for 8192,
                // at most 10 are read.
                long read = super.read(Math.min(remaining, byteCount), sink);
                // End of stream before the declared length means a truncated body, so the
                // connection is retired and a ProtocolException is thrown.
                if (read == -1) {
                    this.codec.connection.noNewExchanges();
                    ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                    responseBodyComplete();
                    throw protocolException;
                }
                long left = this.bytesRemaining - read;
                this.bytesRemaining = left;
                if (left == 0) {
                    responseBodyComplete();
                }
                return read;
            }
            throw new IllegalStateException("closed");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
