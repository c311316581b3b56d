// Stand-in for the Giphy SDK SmartGridAdapter.
package com.giphy.sdk.ui.universallist;

import kotlin.Unit;

public class SmartGridAdapter {
    public static Object b() {
        return Unit.INSTANCE;
    }
}
