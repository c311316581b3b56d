package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

/** Glide's pieces in the tree, called as Glide calls them. */
public class GlidePiecesTest {

    @Test
    public void expectedLengthStreamFailsWhenItEndsShort() throws IOException {
        ExpectedLengthInputStream whole = new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), 3);
        byte[] buffer = new byte[8];
        assertEquals(3, whole.read(buffer));
        assertArrayEquals(new byte[] {1, 2, 3}, java.util.Arrays.copyOf(buffer, 3));
        assertEquals(-1, whole.read());

        ExpectedLengthInputStream shortStream = new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[] {1, 2}), 5);
        assertEquals(5, shortStream.available());
        assertEquals(2, shortStream.read(buffer));
        IOException e = assertThrows(IOException.class, () -> shortStream.read(buffer));
        assertEquals("Failed to read all expected data, expected: 5, but read: 2", e.getMessage());
    }
}
