// Stand-in for the Facebook share library's R class: its ids are the app's ids, as in a merged Android build.
package com.facebook.share;

public final class R {
    public static final class id {
        public static final int button = messages.messenger.messages.R.id.button;
    }
}
