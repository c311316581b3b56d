// Stand-in for com.facebook.appevents.internal.FileDownloadTask (its callback).
package com.facebook.appevents.internal;

import java.io.File;

public final class FileDownloadTask {
    public interface Callback {
        void onComplete(File file);
    }
}
