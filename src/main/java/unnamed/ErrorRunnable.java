package unnamed;

import android.app.Activity;
import android.widget.Toast;

import messages.messenger.messages.R;

/** Shows that a Telegram request failed (kind 2: the login code was not accepted). */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public ErrorRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.telegram_error, Toast.LENGTH_LONG).show();
    }
}
