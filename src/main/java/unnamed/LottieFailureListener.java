package unnamed;

import com.airbnb.lottie.LottieListener;
import com.soltetix.messenger.AppHelpers;

/** A Lottie animation that cannot be parsed is logged (kind 1: an MMS attachment) and not shown. */
public final class LottieFailureListener implements LottieListener<Throwable> {
    public final int kind;

    public LottieFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Throwable error) {
        AppHelpers.logDebug("LottieFailureListener", "Animation " + kind + " failed: " + error);
    }
}
