// Stand-in for com.facebook.FacebookSdk (its install-publishing step; nothing is sent).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** Records that this app's install was published, in the SDK's preferences. */
    public static void d(Context context, String applicationId) {
        context.getSharedPreferences("com.facebook.sdk", Context.MODE_PRIVATE).edit()
                .putLong(applicationId + ".installPublished", System.currentTimeMillis()).apply();
    }
}
