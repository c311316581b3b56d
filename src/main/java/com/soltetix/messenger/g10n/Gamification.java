package com.soltetix.messenger.g10n;

import android.content.Context;

import java.util.LinkedHashMap;

import unnamed.AchievementModel;
import unnamed.ScoreCategory;
import unnamed.ScoreStore;

/** The gamification state: the scores and, per score category, the achievement shown for it. */
public final class Gamification {
    public final ScoreStore store;
    public final LinkedHashMap<ScoreCategory, AchievementModel> achievementModels = new LinkedHashMap<>();

    public Gamification(Context context) {
        this.store = new ScoreStore(context);
        reload(context);
    }

    /** Rebuilds the achievement models from the stored scores. */
    public void reload(Context context) {
        achievementModels.clear();
        for (ScoreCategory category : ScoreCategory.values()) {
            achievementModels.put(category, new AchievementModel(category.name(), store.getScore(category)));
        }
    }
}
