package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** Base of the HTTP/1 response body sources: reads from the exchange and reports the body's end. */
public abstract class AbstractBodySource implements Source {
    public final HttpStreamCodec exchange;
    public boolean closed;
    public boolean completed;

    public AbstractBodySource(HttpStreamCodec exchange) {
        this.exchange = exchange;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        return read(byteCount, sink);
    }

    /** Reads up to byteCount bytes of the exchange's stream into sink; a failure bars the connection. */
    public long read(long byteCount, Buffer sink) throws IOException {
        try {
            return exchange.source.read(sink, byteCount);
        } catch (IOException e) {
            exchange.connection.noNewExchanges();
            responseBodyComplete();
            throw e;
        }
    }

    /** Marks the body as read to its end (or abandoned). */
    public final void responseBodyComplete() {
        completed = true;
    }

    @Override
    public Timeout timeout() {
        return exchange.source.timeout();
    }
}
