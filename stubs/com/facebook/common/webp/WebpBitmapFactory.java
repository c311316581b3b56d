// Stand-in for com.facebook.common.webp.WebpBitmapFactory (with its error logger).
package com.facebook.common.webp;

public interface WebpBitmapFactory {
    interface WebpErrorLogger {
    }
}
