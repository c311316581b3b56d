// Stand-in for com.google.firebase.messaging.ImageDownload: notification images need the network, which stand-ins have not.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class ImageDownload {
    public final String url;

    public ImageDownload(String url) {
        this.url = url;
    }

    /** The download fails: there is no network. */
    public static void b(ImageDownload download, TaskCompletionSource<?> result) {
        result.setException(new IOException("No network to download " + download.url));
    }
}
