/*
 * A Lottie value callback that returns the same kind of colour filter for every frame; the colour
 * is chosen from the connected flag given at construction.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.soltetix.messenger.main.MainActivity;

import messages.messenger.messages.R;

/** Tints MainActivity's AirMsg animation: the AirMsg colour while connected, else faint white. */
public final class AirMsgTintCallback implements SimpleLottieValueCallback<ColorFilter> {
    public final MainActivity activity;
    public final boolean connected;

    public AirMsgTintCallback(MainActivity activity, boolean connected, int kind) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        // SRC_ATOP keeps the animation's alpha and replaces its colour; a new filter is built on
        // every call.
        return new PorterDuffColorFilter(activity.getColor(connected ? R.color.airmsg : R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);
    }
}
