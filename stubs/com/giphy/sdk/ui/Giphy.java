// Stand-in for the Giphy SDK entry point: its request interceptor passes requests on unchanged (nothing reaches Giphy).
package com.giphy.sdk.ui;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class Giphy {
    public static Response a(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
