/*
 * A vertical, centred layout holding one message text view. The whole view is clickable and passes
 * each tap to onClickedAway when one is set.
 */
package com.soltetix.messenger.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import messages.messenger.messages.R;

/** "No internet connection" notice; a tap on it runs the listener (retry, or close its dialog). */
public final class NoInternetView extends LinearLayout {
    public Runnable onClickedAway;

    public NoInternetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.app_noInternet);
        text.setGravity(Gravity.CENTER);
        addView(text);
        // A tap with no listener set does nothing.
        setOnClickListener(view -> {
            if (onClickedAway != null) {
                onClickedAway.run();
            }
        });
    }

    /**
     * Replaces any earlier listener; pass null to ignore taps.
     */
    public final void setOnClickedAway(Runnable listener) {
        onClickedAway = listener;
    }
}
