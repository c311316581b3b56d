/*
 * Handles the result of loading a Play Games leaderboard score and reconciles it with the locally
 * stored score for one category, keeping the higher of the two. When the remote raw score is
 * higher it overwrites the local store, and when the local score is higher it is submitted to the
 * leaderboard; equal scores change nothing. A failed load only logs its exception. In every case
 * the callback's complete method is then called with the stored context and scores map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.g10n.G10nReceiver;

import java.util.LinkedHashMap;

public final class ScoreSyncListener implements OnCompleteListener {
    public final Context context;
    public final G10nReceiver callback;
    /**
     * The leaderboard that receives the local score when the local score is higher.
     */
    public final String leaderboardId;
    public final Activity activity;
    public final ScoreCategory rewardConfig;
    public final ScoreStore scoreStore;
    /**
     * Passed unchanged to the callback once reconciliation ends.
     */
    public final LinkedHashMap scores;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            AnnotatedData annotatedData = (AnnotatedData) task.getResult();
            LeaderboardScore leaderboardScore;
            long rawScore;
            // A missing result or score counts as 0, so any positive local score is then
            // submitted.
            if (annotatedData != null && (leaderboardScore = (LeaderboardScore) annotatedData.get()) != null) {
                rawScore = leaderboardScore.getRawScore();
            } else {
                rawScore = 0;
            }
            ScoreStore scoreStore = this.scoreStore;
            ScoreCategory rewardConfig = this.rewardConfig;
            int localScore = scoreStore.getScore(rewardConfig);
            if (rawScore > localScore) {
                AppHelpers.logDebug("G10nReceiver.onSignedIn", "Restoring local score from Play Games: " + rewardConfig + " " + localScore + " -> " + rawScore);
                // The narrowing cast keeps only the low 32 bits of a raw score outside the int
                // range.
                scoreStore.setScore(rewardConfig, (int) rawScore);
            } else if (localScore > rawScore) {
                AppHelpers.logDebug("G10nReceiver.onSignedIn", "Restoring Play Games score from local: " + rewardConfig + " " + rawScore + " -> " + localScore);
                PlayGames.getLeaderboardsClient(this.activity).submitScore(this.leaderboardId, localScore);
            }
        } else {
            Exception exception = task.getException();
            // A failed task without an exception is still logged, using a generic placeholder
            // exception.
            if (exception == null) {
                exception = new Exception("Unknown failure");
            }
            AppHelpers.logException("G10nReceiver.onSignedIn", exception);
        }
        // Runs after success and failure alike, so the callback is always completed exactly once
        // for each task result.
        this.callback.complete(this.context, this.scores);
    }

    public ScoreSyncListener(ScoreStore scoreStore, ScoreCategory rewardConfig, Activity activity, String leaderboardId, G10nReceiver callback, Context context, LinkedHashMap scores) {
        this.scoreStore = scoreStore;
        this.rewardConfig = rewardConfig;
        this.activity = activity;
        this.leaderboardId = leaderboardId;
        this.callback = callback;
        this.context = context;
        this.scores = scores;
    }
}
