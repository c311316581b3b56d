// Stand-in for com.facebook.internal.FetchedAppSettingsManager (delivering fetched settings or the failure to a callback).
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    public interface FetchedAppSettingsCallback {
        void onSuccess(FetchedAppSettings settings);

        void onError();
    }

    /** The settings could not be had. */
    public static void b(FetchedAppSettingsCallback callback) {
        callback.onError();
    }

    public static void c(FetchedAppSettingsCallback callback, FetchedAppSettings settings) {
        callback.onSuccess(settings);
    }
}
