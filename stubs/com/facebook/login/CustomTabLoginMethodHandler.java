// Stand-in for com.facebook.login.CustomTabLoginMethodHandler: keeps the result a custom-tab login returned.
package com.facebook.login;

import android.os.Bundle;

public final class CustomTabLoginMethodHandler {
    public volatile Bundle result;

    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        handler.result = values;
    }
}
