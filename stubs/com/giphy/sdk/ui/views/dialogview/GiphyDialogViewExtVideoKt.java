// Stand-in for the Giphy SDK GiphyDialogViewExtVideoKt (the picker's video clicks).
package com.giphy.sdk.ui.views.dialogview;

import android.view.View;

public final class GiphyDialogViewExtVideoKt {
    public static void c(View view) {
    }
}
