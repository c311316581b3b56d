package unnamed;

import android.content.Intent;

import com.soltetix.messenger.DefaultSmsAppActivity;
import com.soltetix.messenger.lock.CalculatorOnboardingActivity;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.premium.PremiumDialogActivity;

/**
 * Screens MainActivity opens after the current step: 0 the premium offer (local notification 11),
 * 1 the free-messages offer (notification 13), 2 the secret-chat calculator set-up (gamify), 3 the
 * full-screen default-SMS-app request.
 */
public final class MainRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                a.startActivityForResult(new Intent(a, PremiumDialogActivity.class), 3);
                return;
            case 1:
                a.startActivity(new Intent(a, ProfileActivity.class).putExtra("com.soltetix.messenger.EXTRA_OPEN", "freeMessages"));
                return;
            case 2:
                a.startActivity(new Intent(a, CalculatorOnboardingActivity.class));
                return;
            default:
                a.startActivityForResult(new Intent(a, DefaultSmsAppActivity.class), 6);
        }
    }
}
