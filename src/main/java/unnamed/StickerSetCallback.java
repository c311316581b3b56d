/*
 * Serves as a one-argument result callback for a sticker-set screen, with the branch fixed by kind
 * at construction. Kind 1 treats the result as a Boolean and either credits 50 coins and shows a
 * reward dialog, or opens the coin purchase screen. Every other kind treats the result as an
 * Integer page index and shows that page. Every branch returns the shared UnitValue instance.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.view.View;

import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.sticker.StickerSetActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import messages.messenger.messages.R;

public final class StickerSetCallback implements Function1 {
    public final int kind;
    public final StickerSetActivity activity;

    public StickerSetCallback(StickerSetActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        UnitValue unitValue = UnitValue.INSTANCE;
        StickerSetActivity stickerSetActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A result that is not an Integer throws ClassCastException, and a null one throws
                // on intValue.
                Integer page = (Integer) result;
                stickerSetActivity.showPage(page.intValue());
                return unitValue;
            case 1:
                Boolean rewarded = (Boolean) result;
                if (rewarded.booleanValue()) {
                    AppPrefs prefs = stickerSetActivity.getAppInstance().getPrefs();
                    // Read-modify-write on the stored balance, so 120 coins becomes 170.
                    prefs.setCoins(prefs.getCoins() + 50);
                    // Rebuilds the options menu after the balance has changed.
                    stickerSetActivity.invalidateOptionsMenu();
                    // The title is formatted with the same 50 that was added above, so both
                    // literals must change together.
                    DialogBuilder2 dialog = new DialogBuilder2(stickerSetActivity, R.drawable.coin_free, stickerSetActivity.getString(R.string.coins_forAd_got_title, 50), Objects.requireNonNull(stickerSetActivity.getString(R.string.coins_forAd_got_text)));
                    dialog.create();
                    dialog.onCancel = new LazyValueSupplier(29);
                    String buttonText = stickerSetActivity.getString(R.string.coins_forAd_got_button);
                    // Throws NullPointerException on a null string before the button is set.
                    buttonText.getClass();
                    dialog.setButton(buttonText, 0, new ActionDispatcher(stickerSetActivity, 24));
                    dialog.show();
                    // Pulse the dialog view indefinitely.
                    View view = dialog.getButtonView();
                    // The button view is fetched only after show(), and its scale is reset to 1 so
                    // each pulse starts from normal size.
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", 1.1f), PropertyValuesHolder.ofFloat("scaleY", 1.1f)});
                    // Each half-cycle takes 500 ms and REVERSE plays it back, so one
                    // grow-and-shrink takes 1000 ms, repeating until the animator is cancelled.
                    pulse.setDuration(500);
                    pulse.setRepeatMode(ObjectAnimator.REVERSE);
                    pulse.setRepeatCount(ObjectAnimator.INFINITE);
                    pulse.start();
                } else {
                    // The purchase screen's result comes back to the activity under request code
                    // 1.
                    stickerSetActivity.startActivityForResult(new Intent(stickerSetActivity, CoinsPurchaseActivity.class), 1);
                }
                return unitValue;
            default:
                Integer pageIndex = (Integer) result;
                stickerSetActivity.showPage(pageIndex.intValue());
                return unitValue;
        }
    }
}
