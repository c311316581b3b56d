// Stand-in for the Giphy SDK GiphyDialogView: the picker's body, an empty grid.
package com.giphy.sdk.ui.views.dialogview;

import android.content.Context;
import android.widget.FrameLayout;

import com.giphy.sdk.ui.views.GiphyGridView;

public class GiphyDialogView extends FrameLayout {
    public GiphyDialogView(Context context) {
        super(context);
        addView(new GiphyGridView(context));
    }
}
