// Stand-in for the Giphy SDK GPHVideoPlayerView: a player view that plays nothing and keeps the player state.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.giphy.sdk.ui.utils.GPHVideoPlayerState;

import kotlin.Unit;

public class GPHVideoPlayerView extends FrameLayout {
    public GPHVideoPlayerView(Context context) {
        super(context);
    }

    public GPHVideoPlayerState state = GPHVideoPlayerState.Unknown;

    public static Object a(GPHVideoPlayerView view, GPHVideoPlayerState state) {
        view.state = state;
        return Unit.INSTANCE;
    }

    public static void b(GPHVideoPlayerView view) {
    }
}
