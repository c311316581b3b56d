// Stand-in for the Giphy SDK GiphySearchBar (the picker search field).
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

public class GiphySearchBar extends FrameLayout {
    public GiphySearchBar(Context context) {
        super(context);
    }

    public static void d(GiphySearchBar bar) {
    }
}
