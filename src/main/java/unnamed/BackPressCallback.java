package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.soltetix.messenger.BaseActivity;

/** Hands the back gesture to the screen's own onBackPressed (ads, counters, finish). */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity activity;

    public BackPressCallback(BaseActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.onBackPressed();
    }
}
