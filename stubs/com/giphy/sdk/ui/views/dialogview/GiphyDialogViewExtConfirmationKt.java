// Stand-in for the Giphy SDK GiphyDialogViewExtConfirmationKt (the picker's confirmation clicks).
package com.giphy.sdk.ui.views.dialogview;

import android.view.View;

public final class GiphyDialogViewExtConfirmationKt {
    public static void b(View view) {
    }
}
