package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okio.Buffer;
import okio.Source;

public abstract class SourceUtil {
    /** Reads source to its end and drops the bytes; false if that takes longer than timeoutMillis. */
    public static boolean discard(Source source, int timeoutMillis) throws IOException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        Buffer skipped = new Buffer();
        while (source.read(skipped, BufferSegment.SIZE) != -1) {
            skipped.clear();
            if (System.nanoTime() > deadline) {
                return false;
            }
        }
        return true;
    }
}
