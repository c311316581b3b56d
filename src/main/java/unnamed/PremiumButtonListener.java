package unnamed;

import android.view.View;

import com.soltetix.messenger.premium.PremiumActivity;

/** A premium plan button while the store could not be reached (kind 3 trial, 0 monthly): a tap tells there is no connection. */
public final class PremiumButtonListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public PremiumButtonListener(int kind, PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNoInternetDialog();
    }
}
