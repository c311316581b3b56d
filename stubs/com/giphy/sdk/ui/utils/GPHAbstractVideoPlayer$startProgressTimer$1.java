// Stand-in for the Giphy SDK video player's progress timer task (nothing plays, so a tick changes nothing).
package com.giphy.sdk.ui.utils;

public class GPHAbstractVideoPlayer$startProgressTimer$1 {
    public static void a(GPHAbstractVideoPlayer player) {
    }
}
