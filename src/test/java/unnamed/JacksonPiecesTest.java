/*
 * Checks CacheKey, the content reference of error messages, in three ways. clampRange fits an
 * offset and length into the content size. Equality depends on the kind of content wrapped.
 * Serialization does not carry the content and reads back as the EMPTY constant.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

/** jackson-core's piece in the tree (the content reference of error messages). */
public class JacksonPiecesTest {

    @Test
    public void contentReferenceClampsRangesAndComparesFilesByValue() throws Exception {
        int[] range = {12, 5};
        // Offset 12 is past length 10, so it becomes 10 and the length becomes 0.
        CacheKey.clampRange(10, range);
        assertArrayEquals(new int[] {10, 0}, range);
        range = new int[] {3, -1};
        // A negative length means "to the end": 10 − 3 = 7.
        CacheKey.clampRange(10, range);
        assertArrayEquals(new int[] {3, 7}, range);

        // Files compare by value, and the first flag does not take part in equality.
        assertEquals(new CacheKey(true, new File("a"), Defaults.INSTANCE), new CacheKey(false, new File("a"), Defaults.INSTANCE));
        // Two StringBuilders with the same text still differ, so such content compares by
        // identity.
        assertNotEquals(new CacheKey(true, new StringBuilder("a"), Defaults.INSTANCE), new CacheKey(true, new StringBuilder("a"), Defaults.INSTANCE));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(new CacheKey(true, "x", Defaults.INSTANCE));
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Whatever was wrapped, deserialization yields the shared EMPTY instance.
        assertSame(CacheKey.EMPTY, back);
    }
}
