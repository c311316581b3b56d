// Stand-in for the Giphy SDK GPHVideoControls: video controls that only keep the player state.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.giphy.sdk.ui.utils.GPHVideoPlayerState;

import kotlin.Unit;

public class GPHVideoControls extends FrameLayout {
    public GPHVideoControls(Context context) {
        super(context);
    }

    public GPHVideoPlayerState state = GPHVideoPlayerState.Unknown;

    public static Object g(GPHVideoControls controls, GPHVideoPlayerState state) {
        controls.state = state;
        return Unit.INSTANCE;
    }
}
