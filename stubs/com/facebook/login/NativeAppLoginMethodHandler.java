// Stand-in for com.facebook.login.NativeAppLoginMethodHandler: keeps the result the native app login returned.
package com.facebook.login;

import android.os.Bundle;

public final class NativeAppLoginMethodHandler {
    public volatile Bundle result;

    public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        handler.result = values;
    }
}
