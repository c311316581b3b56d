package unnamed;

import android.content.Context;
import android.content.Intent;

import com.soltetix.messenger.ResourceDownloadService;

/**
 * Fetches a resource pack (sticker sets, emoji font) into the files dir through
 * ResourceDownloadService, from the resource server the remote config names (urlResources).
 * "{packageName}" in the name stands for the app's package.
 */
public final class ResourceDownloader {

    public static void download(Context context, String name) {
        String res = name.replace("{packageName}", context.getPackageName());
        context.startService(new Intent(context, ResourceDownloadService.class)
                .putExtra("com.soltetix.messenger.EXTRA_RES", res)
                .putExtra(ResourceDownloadService.EXTRA_URL, AppContextHolder.getString("urlResources") + res));
    }
}
