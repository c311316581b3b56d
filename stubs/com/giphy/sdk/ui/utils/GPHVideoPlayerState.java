// Stand-in for the Giphy SDK GPHVideoPlayerState.
package com.giphy.sdk.ui.utils;

public enum GPHVideoPlayerState {
    Unknown, Idle, Buffering, Ready, Playing, Paused, Ended
}
