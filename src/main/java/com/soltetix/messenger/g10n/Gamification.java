package com.soltetix.messenger.g10n;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.LinkedHashMap;

import unnamed.AchievementModel;
import unnamed.AchievementQueue;
import unnamed.ScoreCategory;
import unnamed.ScoreStore;

/**
 * The gamification state: the scores and, per achievement, its title and count. Its receiver
 * scores the app's events and reconciles the scores with Play Games after a sign-in.
 */
public final class Gamification {
    public final ScoreStore store;
    public final LinkedHashMap<ScoreCategory, AchievementModel> achievementModels = new LinkedHashMap<>();

    public Gamification(Context context) {
        this.store = new ScoreStore(context);
        reload(context);
        IntentFilter filter = new IntentFilter(G10nReceiver.ACTION_APP_OPENED);
        filter.addAction(G10nReceiver.ACTION_SMS_RECEIVED);
        filter.addAction(G10nReceiver.ACTION_MAINACTIVITY_STARTED);
        filter.addAction(G10nReceiver.ACTION_SIGNED_IN);
        LocalBroadcastManager.getInstance(context).registerReceiver(new G10nReceiver(this), filter);
    }

    /** Rebuilds the achievement models (titles in the current language) from the stored scores. */
    public void reload(Context context) {
        achievementModels.clear();
        for (ScoreCategory category : ScoreCategory.values()) {
            if (category != ScoreCategory.OVERALL) {
                achievementModels.put(category, new AchievementModel(context.getString(category.titleRes), store.getScore(category)));
            }
        }
    }

    /** count events of an achievement: its count and the overall score grow; reaching the limit now queues its dialog. */
    public void addScore(Context context, ScoreCategory category, int count) {
        int before = store.getScore(category);
        store.setScore(category, before + count);
        store.setScore(ScoreCategory.OVERALL, store.getScore(ScoreCategory.OVERALL) + category.points * count);
        AchievementModel model = achievementModels.get(category);
        if (model != null) {
            model.count = before + count;
        }
        if (before < category.getLimit() && before + count >= category.getLimit()) {
            AchievementQueue.add(context, category);
        }
    }
}
