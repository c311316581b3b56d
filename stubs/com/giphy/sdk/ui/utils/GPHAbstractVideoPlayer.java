// Stand-in for the Giphy SDK GPHAbstractVideoPlayer: plays nothing; keeps its state.
package com.giphy.sdk.ui.utils;

public abstract class GPHAbstractVideoPlayer {
    public GPHVideoPlayerState state = GPHVideoPlayerState.Idle;
}
