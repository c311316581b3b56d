package unnamed;

import android.content.Intent;

import com.soltetix.messenger.main.ProfileActivity;

/** Results for the profile: 0 the leaderboard screen to open, 3 the friends count, 4 a new photo was saved. */
public final class ProfileResultCallback implements Callback {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileResultCallback(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        switch (kind) {
            case 0:
                activity.startExternalActivity((Intent) result, null);
                break;
            case 3:
                activity.binding.textViewStatsFriends.setText(String.valueOf(result));
                break;
            default:
                // The photo is the carousel's first page: show it and make it the chosen avatar
                if (Boolean.TRUE.equals(result)) {
                    activity.getAppInstance().getPrefs().sharedPreferences.edit().putInt("avatarIndex", 0).apply();
                }
                activity.setupAvatars();
        }
        return UnitValue.INSTANCE;
    }
}
