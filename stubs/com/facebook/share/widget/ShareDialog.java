// Stand-in for com.facebook.share.widget.ShareDialog: with no Facebook app, a link goes to the system share sheet.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void show(Activity activity, ShareLinkContent content) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, String.valueOf(content.contentUrl));
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
