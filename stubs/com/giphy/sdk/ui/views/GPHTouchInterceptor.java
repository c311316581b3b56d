// Stand-in for the Giphy SDK GPHTouchInterceptor (the touch layer above the picker).
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;

public class GPHTouchInterceptor extends FrameLayout {
    public GPHTouchInterceptor(Context context) {
        super(context);
    }

    public static Object a() {
        return Unit.INSTANCE;
    }

    public static Object c() {
        return Unit.INSTANCE;
    }
}
