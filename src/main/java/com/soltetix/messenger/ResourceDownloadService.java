/*
 * Each start request claims its resource name in the shared downloads list under that list's lock,
 * posts a progress notification and hands the fetch to a new thread. The thread streams the
 * response into the files dir, reporting after every chunk, unpacks a .zip, then broadcasts the
 * outcome and releases the name. A second request for a name still in the list is dropped, so each
 * resource has at most one fetch running, and the last name released stops the service.
 */
package com.soltetix.messenger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.TaskCallbackHandler;

/**
 * Downloads the app's resource packs (emoji font, sticker sets, animated emoji) in the foreground.
 * Start it with EXTRA_RES (the file name under the files dir) and EXTRA_URL (where to fetch it);
 * a .zip is unpacked into the files dir. Progress goes out as ACTION_DOWNLOAD_PROGRESS, 100 when done,
 * -1 when the download failed; the service stops once its queue is empty.
 */
public class ResourceDownloadService extends Service {
    public static final String EXTRA_URL = "com.soltetix.messenger.EXTRA_URL";
    /** Names of the resources queued or downloading. */
    public static final ArrayList downloads = new ArrayList();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives null res and url, which the early return below handles.
        String res = intent != null ? intent.getStringExtra("com.soltetix.messenger.EXTRA_RES") : null;
        String url = intent != null ? intent.getStringExtra(EXTRA_URL) : null;
        synchronized (downloads) {
            if (res == null || url == null || downloads.contains(res)) {
                // A rejected start stops the service only when nothing is downloading, so a
                // duplicate request cannot cut off the download it duplicates.
                if (downloads.isEmpty()) stopSelf();
                return START_NOT_STICKY;
            }
            // Checking and adding under one lock means two starts for the same name cannot both
            // pass.
            downloads.add(res);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "persistent")
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(res).setOngoing(true)
                .setProgress(100, 0, true);
        new TaskCallbackHandler(this, 0, builder, res).publishDownloadProgress(0, 1);
        new Thread(() -> download(res, url, builder)).start();
        return START_NOT_STICKY;
    }

    /**
     * Runs on its own thread. The result stays 100 unless any step throws, then it is -1. The
     * broadcast and the release of the name happen in both cases.
     */
    private void download(String res, String url, NotificationCompat.Builder builder) {
        TaskCallbackHandler progress = new TaskCallbackHandler(this, 0, builder, res);
        int result = 100;
        try {
            // Any earlier file of this name is overwritten. A .zip archive lands here whole and is
            // deleted only after unpacking.
            File file = new File(getFilesDir(), res);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // This is -1 when the server sends no length, and it is passed on unchanged with
                // each report.
                int total = connection.getContentLength();
                byte[] buffer = new byte[8192];
                int done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress.publishDownloadProgress(done, total);
                }
            } finally {
                // The try-with-resources streams are already closed when this runs.
                connection.disconnect();
            }
            // If unpacking throws, the archive stays on disk and the result becomes -1.
            if (res.endsWith(".zip")) {
                unzip(file, getFilesDir());
                file.delete();
            }
        } catch (Exception e) {
            AppHelpers.logException("ResourceDownloadService.download", e);
            result = -1;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS")
                .putExtra("com.soltetix.messenger.EXTRA_RES", res).putExtra("com.soltetix.messenger.EXTRA_PROGRESS", result));
        // Removal and the emptiness check share the lock, so a download started meanwhile keeps
        // the service running.
        synchronized (downloads) {
            downloads.remove(res);
            if (downloads.isEmpty()) {
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
            }
        }
    }

    /** Unpacks every entry of zip under dir. */
    static void unzip(File zip, File dir) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created for each file, because a file entry can arrive
                // without a directory entry of its own.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // `read` returns -1 at the end of the current entry, so only that entry's
                    // bytes are copied.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        }
    }
}
