// Stand-in for com.facebook.imageformat.ImageFormatChecker (its lazily made instance).
package com.facebook.imageformat;

public final class ImageFormatChecker {
    /** The shared checker. */
    public static ImageFormatChecker a() {
        return new ImageFormatChecker();
    }
}
