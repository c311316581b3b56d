// Stand-in for com.facebook.imageutils.BitmapUtil (its lazily made bounds-only decode options).
package com.facebook.imageutils;

import android.graphics.BitmapFactory;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** Options that decode an image's size only. */
    public static BitmapFactory.Options a() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }
}
