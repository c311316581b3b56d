/*
 * Calls Glide-side helpers as Glide would: a length-checked input stream, an object cache key, a
 * thread factory, an asset fetcher and a frame target posting to a handler. It runs under
 * Robolectric, so the asset manager, Bitmap, Handler and main Looper are Android framework
 * objects. The frame test depends on call order: onResourceReady queues a message, idling the main
 * looper handles it, and only then does the loader see the target.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Glide's pieces in the tree, called as Glide calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlidePiecesTest {

    @Test
    public void expectedLengthStreamFailsWhenItEndsShort() throws IOException {
        // The stream holds exactly the expected 3 bytes, so a bulk read returns all of them and
        // the next read reports end of stream normally.
        ExpectedLengthInputStream whole = new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), 3);
        byte[] buffer = new byte[8];
        assertEquals(3, whole.read(buffer));
        assertArrayEquals(new byte[] {1, 2, 3}, java.util.Arrays.copyOf(buffer, 3));
        assertEquals(-1, whole.read());

        ExpectedLengthInputStream shortStream = new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[] {1, 2}), 5);
        // available() reports the declared length of 5, not the 2 bytes the wrapped stream really
        // has.
        assertEquals(5, shortStream.available());
        assertEquals(2, shortStream.read(buffer));
        // The second read hits end of stream after only 2 of 5 bytes, and that short ending
        // becomes an IOException carrying both counts.
        IOException e = assertThrows(IOException.class, () -> shortStream.read(buffer));
        assertEquals("Failed to read all expected data, expected: 5, but read: 2", e.getMessage());
        // More than an int can say still reports a positive size.
        assertEquals(Integer.MAX_VALUE, new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[0]), 3_000_000_000L).available());
    }

    @Test
    public void objectKeyDigestsAndComparesTheObject() throws Exception {
        MessageDigest a = MessageDigest.getInstance("SHA-256");
        new ObjectKey("img").updateDiskCacheKey(a);
        // The key feeds the UTF-8 bytes of its string into the digest, so the result equals a
        // SHA-256 of "img" alone; equality follows the wrapped object.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("img".getBytes("UTF-8")), a.digest());
        assertEquals(new ObjectKey("img"), new ObjectKey("img"));
        // A null object is refused when the key is built.
        assertThrows(NullPointerException.class, () -> new ObjectKey(null));
    }

    @Test
    public void threadFactoryNamesThreadsAndReportsFailures() throws Exception {
        List<Throwable> reported = new ArrayList<>();
        // Uncaught throwables from created threads are handed to this list; "source" becomes part
        // of each thread name.
        NamedThreadFactory factory = new NamedThreadFactory(reported::add, "source", false);
        Thread thread = factory.newThread(() -> {
            throw new IllegalStateException("boom");
        });
        // Names follow glide-<name>-thread-<n>, with n counting up from 0 per factory.
        assertEquals("glide-source-thread-0", thread.getName());
        assertEquals("glide-source-thread-1", factory.newThread(() -> { }).getName());
        thread.start();
        thread.join();
        // join() waits for the thread to die, so the reporter has already received the thrown
        // exception.
        assertEquals("boom", reported.get(0).getMessage());
    }

    @Test
    public void assetFetcherOpensAndClosesTheAsset() throws Exception {
        // The asset does not exist, so loading must report a failure rather than data.
        AssetPathFetcher fetcher = new AssetPathFetcher(RuntimeEnvironment.getApplication().getAssets(), "missing.txt", 1);
        List<Object> results = new ArrayList<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback() {
            public void onDataReady(Object data) {
                results.add(data);
            }

            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        // The failure arrives as an IOException through onLoadFailed; cleanup() afterwards must
        // not throw, even though no stream was opened.
        assertTrue(results.get(0) instanceof IOException);
        assertEquals(InputStream.class, fetcher.getDataClass());
        fetcher.cleanup();
    }

    @Test
    public void frameTargetPostsTheFrameToTheLoader() {
        List<BitmapTarget> delivered = new ArrayList<>();
        BitmapTargetCache loader = new BitmapTargetCache() {
            public void deliver(BitmapTarget target) {
                delivered.add(target);
            }
        };
        // The handler runs ConversationCacheCallback on the main looper; that callback forwards
        // frame messages to the loader's deliver().
        Handler handler = new Handler(Looper.getMainLooper(), new ConversationCacheCallback(loader));
        BitmapTarget target = new BitmapTarget(handler, 3, android.os.SystemClock.uptimeMillis());
        Bitmap frame = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Stores the bitmap and posts a message; deliver() has not run yet because the message is
        // still queued.
        target.onResourceReady(frame, null);
        // Handles the queued message, which reaches deliver() with this target.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(target), delivered);
        assertEquals(frame, target.bitmap);
        // A message whose what is 7 is not one the callback handles, so it returns false.
        assertFalse(new ConversationCacheCallback(loader).handleMessage(Message.obtain(handler, 7)));
    }
}
