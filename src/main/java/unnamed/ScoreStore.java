package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The gamification scores, one per category, kept in their own preferences file. */
public final class ScoreStore {
    public final SharedPreferences prefs;

    public ScoreStore(Context context) {
        this.prefs = context.getSharedPreferences("g10n", Context.MODE_PRIVATE);
    }

    public final int getScore(ScoreCategory category) {
        return prefs.getInt("score" + category.name(), 0);
    }

    public final void setScore(ScoreCategory category, int score) {
        prefs.edit().putInt("score" + category.name(), score).apply();
    }
}
