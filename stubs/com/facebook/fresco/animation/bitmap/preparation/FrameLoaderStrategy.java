// Stand-in for com.facebook.fresco.animation.bitmap.preparation.FrameLoaderStrategy (its lazily made frame-loading executor).
package com.facebook.fresco.animation.bitmap.preparation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FrameLoaderStrategy {
    private FrameLoaderStrategy() {
    }

    public static ExecutorService a() {
        return Executors.newSingleThreadExecutor();
    }
}
