// Stand-in for Play Games LeaderboardsClient: the player's scores held in memory, open only while signed in.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    // Best score per leaderboard id.
    final Map<String, Long> scores = new HashMap<>();

    static boolean signedIn() {
        return GoogleSignIn.getLastSignedInAccount(null) != null;
    }

    static <T> Task<T> signInRequired() {
        return Tasks.forException(new ApiException(new Status(4, "Sign in required")));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (!signedIn()) {
            return signInRequired();
        }
        return Tasks.forResult(new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    // A leaderboard keeps the player's best score; nothing is kept while signed out.
    public synchronized void submitScore(String leaderboardId, long score) {
        Long best = scores.get(leaderboardId);
        // Higher always counts as better here, whatever the leaderboard's sort order in Play
        // Games; e.g. a best of 500 followed by 300 keeps 500.
        if (signedIn() && (best == null || score > best)) {
            scores.put(leaderboardId, score);
        }
    }

    /**
     * The time span and collection are ignored: there is one best score per id.
     */
    public synchronized Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        if (!signedIn()) {
            return signInRequired();
        }
        Long best = scores.get(leaderboardId);
        return Tasks.forResult(new AnnotatedData<>(best != null ? new LeaderboardScore(best) : null, false));
    }
}
