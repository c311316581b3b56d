// Stand-in for the Giphy SDK GiphyGridView: an empty GIF grid (no network, no results).
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;

public class GiphyGridView extends FrameLayout {
    public GiphyGridView(Context context) {
        super(context);
    }

    public static Object a(GiphyGridView view) {
        return Unit.INSTANCE;
    }

    public static Object f(GiphyGridView view, Integer position) {
        return Unit.INSTANCE;
    }
}
