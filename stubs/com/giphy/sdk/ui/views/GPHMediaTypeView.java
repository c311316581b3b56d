// Stand-in for the Giphy SDK GPHMediaTypeView (the media-type tabs of the picker).
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class GPHMediaTypeView extends FrameLayout {
    public GPHMediaTypeView(Context context) {
        super(context);
    }

    public static void e(GPHMediaTypeView view, View clicked) {
    }
}
