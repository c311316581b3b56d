// Stand-in for Play Games PlayGames: the player is the Google sign-in stand-in's account (signed out unless a test signs in).
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    static final LeaderboardsClient leaderboards = new LeaderboardsClient();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboards;
    }
}
