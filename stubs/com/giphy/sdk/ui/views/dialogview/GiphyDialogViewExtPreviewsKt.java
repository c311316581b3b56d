// Stand-in for the Giphy SDK GiphyDialogViewExtPreviewsKt (the picker's preview callbacks).
package com.giphy.sdk.ui.views.dialogview;

import com.giphy.sdk.core.models.Media;

import kotlin.Unit;

public final class GiphyDialogViewExtPreviewsKt {
    public static Object a(GiphyDialogView view, Media media, Media previous) {
        return Unit.INSTANCE;
    }
}
