package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the emoji font from a downloadable-font provider and builds emoji2's metadata from it:
 * load() runs DispatchRunnable kind 2 on the loading executor, which reports to the callback.
 */
public final class EmojiLoadTask extends FontMetadataLoader implements MetadataLoader {
    public final Context context;
    public final FontRequest request;
    public EmojiCompat.MetadataRepoLoaderCallback callback;
    private ExecutorService ownExecutor;

    public EmojiLoadTask(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        synchronized (lock) {
            callback = loaderCallback;
            if (executor == null) {
                executor = ownExecutor = Executors.newSingleThreadExecutor();
            }
            executor.execute(new DispatchRunnable(this, 2));
        }
    }

    /** The font file the provider serves for the request; throws when the provider cannot be asked. */
    public FontsContractCompat.FontInfo fetchFonts() throws Exception {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: forgets the callback and stops an executor this loader made itself. */
    public void finish() {
        synchronized (lock) {
            callback = null;
            if (ownExecutor != null) {
                ownExecutor.shutdown();
                ownExecutor = null;
                executor = null;
            }
        }
    }
}
