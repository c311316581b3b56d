// Stand-in for Play Games LeaderboardScore.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    final long rawScore;

    public LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}
