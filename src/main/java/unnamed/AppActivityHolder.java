package unnamed;

import android.app.Activity;

import com.soltetix.messenger.App;

/** The app and the screen a Telegram "enable" sheet was opened from (ActionClickListener default kind). */
public final class AppActivityHolder {
    public final App app;
    public final Activity activity;

    public AppActivityHolder(App app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }
}
