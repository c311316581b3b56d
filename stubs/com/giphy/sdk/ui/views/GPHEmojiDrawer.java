// Stand-in for the Giphy SDK GPHEmojiDrawer (its lazily made values).
package com.giphy.sdk.ui.views;

import kotlin.Unit;

public class GPHEmojiDrawer {
    public static Object e() {
        return Unit.INSTANCE;
    }

    public static Object f() {
        return Unit.INSTANCE;
    }

    public static Object h() {
        return Unit.INSTANCE;
    }

    public static Object k() {
        return Unit.INSTANCE;
    }
}
