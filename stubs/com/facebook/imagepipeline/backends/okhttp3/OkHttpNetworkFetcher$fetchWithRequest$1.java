// Stand-in for the Fresco OkHttp fetcher's cancellation callback (com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher$fetchWithRequest$1).
package com.facebook.imagepipeline.backends.okhttp3;

public final class OkHttpNetworkFetcher$fetchWithRequest$1 {
    private OkHttpNetworkFetcher$fetchWithRequest$1() {
    }

    /** Cancels a fetch's call: the stand-ins make no network calls, so there is none to cancel. */
    public static void a(Object fetchRequest) {
    }
}
