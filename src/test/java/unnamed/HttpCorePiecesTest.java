/*
 * Feeds a LimitedOutputStream through a SessionOutputBuffer stub that records every byte. The
 * stream passes at most its content length and silently drops the rest. After close, further
 * writes fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;

/** Apache HttpCore's piece in the tree: a body stream that passes at most its content length. */
public class HttpCorePiecesTest {

    @Test
    public void contentLengthStreamDropsBytesPastItsLength() throws IOException {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        SessionOutputBuffer buffer = new SessionOutputBuffer() {
            public void write(int b) {
                sent.write(b);
            }

            public void write(byte[] b, int off, int len) {
                sent.write(b, off, len);
            }

            public void flush() {
            }
        };
        // Content length 5: only the first five bytes written may reach the buffer.
        LimitedOutputStream out = new LimitedOutputStream(buffer, 5);
        out.write('a');
        // After 'a', four of "bcdefg" fit (bcde); "fg" and the later 'h' are dropped without an
        // error.
        out.write("bcdefg".getBytes("UTF-8"));
        out.write('h');
        out.close();
        assertEquals("abcde", sent.toString("UTF-8"));
        // Writing after close throws, even a single byte.
        assertThrows(IOException.class, () -> out.write('x'));
        // A negative content length is rejected when the stream is built.
        assertThrows(IllegalArgumentException.class, () -> new LimitedOutputStream(buffer, -1));
    }
}
