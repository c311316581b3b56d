/*
 * Supplies Lottie with a color filter for an animation layer, picking one of two app colors from
 * the activity's resources according to a variant number fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.soltetix.messenger.airmsg.AirMsgActivity;

import messages.messenger.messages.R;

public final class AirMsgTintFilter implements SimpleLottieValueCallback<ColorFilter> {
    public final int variant;
    public final AirMsgActivity activity;

    public AirMsgTintFilter(AirMsgActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // com.airbnb.lottie.value.SimpleLottieValueCallback
    public final PorterDuffColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        Context context = this.activity;
        // Variant 0 selects the airmsg color; every other value, including negatives, falls to
        // white_transparent.
        switch (this.variant) {
            case 0:
                // SRC_ATOP paints the color only over the layer's existing pixels, keeping its
                // shape and alpha.
                return new PorterDuffColorFilter(context.getColor(R.color.airmsg), PorterDuff.Mode.SRC_ATOP);
            default:
                return new PorterDuffColorFilter(context.getColor(R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
