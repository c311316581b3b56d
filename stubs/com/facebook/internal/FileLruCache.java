// Stand-in for com.facebook.internal.FileLruCache: a directory of cached files trimmed to a byte limit.
package com.facebook.internal;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class FileLruCache {
    public final File directory;
    public final long byteLimit;

    public FileLruCache(File directory, long byteLimit) {
        this.directory = directory;
        this.byteLimit = byteLimit;
    }

    /** Deletes the given files (clearing the cache). */
    public static void a(File[] files) {
        for (File file : files) {
            file.delete();
        }
    }

    /** Deletes the least recently modified files until the cache fits its limit. */
    public static void b(FileLruCache cache) {
        File[] files = cache.directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; i < files.length && size > cache.byteLimit; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
