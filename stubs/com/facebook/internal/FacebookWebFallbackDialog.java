// Stand-in for com.facebook.internal.FacebookWebFallbackDialog: a dialog that can be cancelled from a posted task.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public final class FacebookWebFallbackDialog extends Dialog {
    public FacebookWebFallbackDialog(Context context) {
        super(context);
    }

    public static void d(FacebookWebFallbackDialog dialog) {
        dialog.cancel();
    }
}
