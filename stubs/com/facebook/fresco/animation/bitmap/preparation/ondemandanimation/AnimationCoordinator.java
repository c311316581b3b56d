// Stand-in for com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.AnimationCoordinator (its lazily made instance).
package com.facebook.fresco.animation.bitmap.preparation.ondemandanimation;

public final class AnimationCoordinator {
    /** The shared coordinator. */
    public static AnimationCoordinator b() {
        return new AnimationCoordinator();
    }
}
