// Stand-in for the Giphy SDK GPHMediaPreview (the long-press preview of a GIF).
package com.giphy.sdk.ui.views;

import kotlin.Unit;

public class GPHMediaPreview {
    public static Object b(GPHMediaPreview preview) {
        return Unit.INSTANCE;
    }
}
