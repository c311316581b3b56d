// Stand-in for the Giphy SDK GiphyDialogViewExtSetupKt (the picker's set-up callbacks).
package com.giphy.sdk.ui.views.dialogview;

import android.widget.ImageView;

import com.giphy.sdk.core.models.Media;

import kotlin.Unit;

public final class GiphyDialogViewExtSetupKt {
    public static Object c(GiphyDialogView view) {
        return Unit.INSTANCE;
    }

    public static Object d(GiphyDialogView view, Media media) {
        return Unit.INSTANCE;
    }

    public static void e(ImageView image, GiphyDialogView view) {
    }
}
