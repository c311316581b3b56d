/*
 * Covers okio and OkHttp helpers. There is a static segment pool capped at 64 KiB, an InputStream
 * source, and a fixed-length HTTP body source over an HttpStreamCodec. Last is a runnable that
 * renames its thread while it runs. The segment pool is shared static state: the first test
 * obtains and recycles segments in a set order and expects them back newest first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ProtocolException;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import org.junit.Test;

/** okio's and OkHttp's pieces in the tree, called as okio and OkHttp call them. */
public class OkioPiecesTest {

    @Test
    public void segmentPoolReusesSegmentsUpToItsCap() {
        BufferSegment first = BufferSegmentPool.obtain();
        first.limit = 100;
        // Recycling resets the segment, so obtaining it again returns the same object with limit
        // 0.
        BufferSegmentPool.recycle(first);
        BufferSegment again = BufferSegmentPool.obtain();
        assertSame(first, again);
        assertEquals(0, again.limit);

        BufferSegment[] segments = new BufferSegment[9];
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new BufferSegment();
            BufferSegmentPool.recycle(segments[i]);
        }
        // 64 KiB is eight segments: the ninth is dropped, the eight come back newest first.
        for (int i = 7; i >= 0; i--) {
            assertSame(segments[i], BufferSegmentPool.obtain());
        }
        // The ninth recycle found the pool full, so the pool is now empty and obtain returns a
        // fresh segment.
        assertNotSame(segments[8], BufferSegmentPool.obtain());

        BufferSegment linked = new BufferSegment();
        linked.next = new BufferSegment();
        // A segment still linked to another is refused by recycle.
        assertThrows(IllegalArgumentException.class, () -> BufferSegmentPool.recycle(linked));
    }

    @Test
    public void inputStreamSourceReadsTheWholeStream() throws IOException {
        // IoUtil.source adapts the stream into an okio Source, so a buffered read returns all of
        // its bytes.
        BufferedSource source = Okio.buffer(IoUtil.source(new ByteArrayInputStream("hello okio".getBytes("UTF-8"))));
        assertEquals("hello okio", source.readUtf8());
    }

    @Test
    public void fixedLengthSourceStopsAtItsLength() throws IOException {
        HttpStreamCodec codec = codec("0123456789");
        // Body of 6 bytes over a 10-byte source: reads must stop after "012345".
        FixedLengthSource body = new FixedLengthSource(codec, 6);
        Buffer sink = new Buffer();
        assertEquals(4, body.read(sink, 4));
        // Only 2 of the 6 bytes remain, so asking for 100 returns 2; then the body reports -1 and
        // is marked completed.
        assertEquals(2, body.read(sink, 100));
        assertEquals(-1, body.read(sink, 100));
        assertEquals("012345", sink.readUtf8());
        assertTrue(body.completed);

        boolean[] barred = new boolean[1];
        HttpStreamCodec shortCodec = codec("abc");
        // The callback sets the flag, so the test can see whether the body tore down the
        // connection.
        shortCodec.connection = () -> barred[0] = true;
        FixedLengthSource shortBody = new FixedLengthSource(shortCodec, 10);
        assertEquals(3, shortBody.read(new Buffer(), 10));
        // Only 3 of the 10 declared bytes arrive; the next read hits the source's end, throws
        // ProtocolException and calls the connection callback first.
        assertThrows(ProtocolException.class, () -> shortBody.read(new Buffer(), 10));
        assertTrue(barred[0]);
    }

    /**
     * Builds a codec whose source already holds the body and whose connection callback does
     * nothing.
     */
    private static HttpStreamCodec codec(String body) {
        HttpStreamCodec codec = new HttpStreamCodec() {
        };
        codec.source = new Buffer().writeUtf8(body);
        codec.connection = () -> {
        };
        return codec;
    }

    @Test
    public void namedRunnableRenamesItsThreadWhileItRuns() {
        String[] during = new String[1];
        String before = Thread.currentThread().getName();
        // The format string and arguments give the thread name used while doWork runs.
        new NamedRunnable("OkHttp %s", "call") {
            @Override
            public void doWork() {
                during[0] = Thread.currentThread().getName();
            }
        }.run();
        assertEquals("OkHttp call", during[0]);
        // run() puts the previous thread name back after doWork returns.
        assertEquals(before, Thread.currentThread().getName());
    }
}
