package unnamed;

import android.view.View;

import com.soltetix.messenger.main.MainActivity;

/** The close button of the main screen's banner (kind 7: the in-app update banner) hides it. */
public final class BannerDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public BannerDismissListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.binding != null) {
            activity.binding.layoutBanner.setVisibility(View.GONE);
        }
    }
}
