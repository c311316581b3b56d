package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;

/** The rate button: opens the app's store page and remembers that the user rated. */
public final class RateClickListener implements Action {
    public final BaseActivity activity;
    public final int kind;

    public RateClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Written before the store is opened, so the flag is set whatever the launch does.
        activity.getAppInstance().getPrefs().sharedPreferences.edit().putBoolean("ratedApp", true).apply();
        AppHelpers.logEvent(activity, App.AnalyticsEvent.RateUsFromDialog);
        activity.startExternalActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), null);
        return UnitValue.INSTANCE;
    }
}
