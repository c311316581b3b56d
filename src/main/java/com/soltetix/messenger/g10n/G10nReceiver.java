package com.soltetix.messenger.g10n;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.soltetix.messenger.AppHelpers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import messages.messenger.messages.R;
import unnamed.AchievementModel;
import unnamed.AchievementQueue;
import unnamed.DialogBuilder;
import unnamed.ProfileClickListener;
import unnamed.ScoreCategory;
import unnamed.ScoreSyncListener;

/**
 * The gamification's receiver (local broadcasts): an app start and a received message score their
 * achievements, the main screen's start shows the achievements still queued, and a Play Games
 * sign-in reconciles each leaderboard with the local score (ScoreSyncListener).
 */
public final class G10nReceiver extends BroadcastReceiver {
    public static final String ACTION_APP_OPENED = "com.soltetix.messenger.ACTION_APP_OPENED";
    public static final String ACTION_SMS_RECEIVED = "com.soltetix.messenger.ACTION_SMS_RECEIVED";
    public static final String ACTION_MAINACTIVITY_STARTED = "com.soltetix.messenger.ACTION_MAINACTIVITY_STARTED";
    public static final String ACTION_SIGNED_IN = "com.soltetix.messenger.ACTION_SIGNED_IN";
    // An achievement dialog is on screen; the next one waits for it
    public static boolean dialogShown;

    public final Gamification gamification;

    public G10nReceiver(Gamification gamification) {
        this.gamification = gamification;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (String.valueOf(intent.getAction())) {
            case ACTION_APP_OPENED:
                gamification.addScore(context, ScoreCategory.APP_OPENED, 1);
                break;
            case ACTION_SMS_RECEIVED:
                gamification.addScore(context, ScoreCategory.MESSAGES_RECEIVED, 1);
                break;
            case ACTION_SIGNED_IN: {
                // The leaderboards to reconcile, one after the other: score category -> leaderboard id
                LinkedHashMap<ScoreCategory, String> leaderboards = new LinkedHashMap<>();
                leaderboards.put(ScoreCategory.OVERALL, ProfileClickListener.LEADERBOARD_ID);
                complete(context, leaderboards);
                break;
            }
            default: {
                Activity activity = AppHelpers.getApp(context).baseActivity;
                if (!dialogShown && activity != null) {
                    AchievementQueue.proceed(activity);
                }
            }
        }
    }

    /** Reconciles the next leaderboard left in scores; with none left the achievements are rebuilt from the scores. */
    public void complete(Context context, LinkedHashMap scores) {
        Activity activity = AppHelpers.getApp(context).baseActivity;
        Iterator<Map.Entry> entries = scores.entrySet().iterator();
        if (activity == null || !entries.hasNext()) {
            gamification.reload(context);
            return;
        }
        Map.Entry next = entries.next();
        entries.remove();
        String leaderboardId = (String) next.getValue();
        PlayGames.getLeaderboardsClient(activity)
                .loadCurrentPlayerLeaderboardScore(leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnCompleteListener(new ScoreSyncListener(gamification.store, (ScoreCategory) next.getKey(), activity, leaderboardId, this, context, scores));
    }

    /** The dialog of an achievement: its progress toward the limit, ticked once reached; null for a score that is no achievement. */
    public static DialogBuilder buildAchievementDialog(Activity activity, ScoreCategory category) {
        AchievementModel model = AppHelpers.getApp(activity).getGamification().achievementModels.get(category);
        if (model == null) {
            return null;
        }
        int limit = category.getLimit();
        return new DialogBuilder(activity, activity.getColor(R.color.g10n_achievement), Math.min(1f, model.count / (float) limit),
                R.drawable.ic_achievement, model.count >= limit, model.title, activity.getString(category.descRes),
                activity.getString(R.string.g10n_achievementProgress, Math.min(model.count, limit), limit));
    }
}
