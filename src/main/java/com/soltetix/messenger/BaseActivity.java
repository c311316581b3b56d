/*
 * Base screen behaviour shared by the app's activities: on creation it turns on edge-to-edge
 * layout, registers a BackPressCallback, applies system bar insets to the content view, and
 * finishes at once if the package check fails or a screen other than DefaultSmsAppActivity lacks
 * the required permissions. Back navigation and chat launches can be gated by interstitial ads,
 * paced by counters and frequency keys in the app's preferences. setBackScreen fixes in advance
 * whether the next back press shows an ad, and onBackPressed then bumps that screen's counter. On
 * resume the screen toggles FLAG_SECURE by lock state and runs, then clears, any pendingAction.
 * Static helpers show a once-a-day rate prompt, style menu action views and open a chat.
 */
package com.soltetix.messenger;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.R;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.utils.NoInternetView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import unnamed.Action;
import androidx.appcompat.app.AlertDialog;
import unnamed.ActionDispatcher;
import unnamed.ActivityMode;
import androidx.activity.EdgeToEdge;
import unnamed.BackgroundTask;
import unnamed.BackPressCallback;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ChatIds;
import unnamed.ClickedAwayListener;
import unnamed.DialogBuilder2;
import unnamed.DismissClickListener;
import unnamed.DispatchTask;
import kotlin.jvm.internal.Intrinsics;
import unnamed.InterstitialCallback;
import unnamed.RateClickListener;
import unnamed.RateDismissListener;
import unnamed.SwitchRunnable2;
import unnamed.ViewAnimator;
import androidx.core.view.ViewCompat;
import unnamed.SystemBarInsetsListener;

public abstract class BaseActivity extends AppCompatActivity {

    public ActivityMode getMode() {
        return mode;
    }

    public final App getAppInstance() {
        return (App) getApplication();
    }

    /**
     * Returns false only for DefaultSmsAppActivity and its subclasses, which is what exempts them
     * from the permission check in onCreate.
     */
    public boolean isNotDefaultSmsActivity() {
        return !(this instanceof DefaultSmsAppActivity);
    }

    /**
     * A preference flag keyed "screenOpened" plus the name makes this log only once: for
     * "Settings" the key is "screenOpenedSettings" and the event "Settings1stOpen". Later calls
     * find the flag set and do nothing.
     */
    public final void trackFirstOpen(String screenName) {
        if (!getAppInstance().getPrefs().sharedPreferences.getBoolean("screenOpened".concat(screenName), false)) {
            getAppInstance().getPrefs().sharedPreferences.edit().putBoolean("screenOpened".concat(screenName), true).apply();
            AppHelpers.logAnalyticsEvent(this, screenName.concat("1stOpen"));
        }
    }

    /**
     * The target is a smsto: URI, so address "123" becomes "smsto:123". A null bundle becomes an
     * empty one. When the chat-open ad is due, the launch task is handed to the interstitial's
     * callback instead of running now.
     */
    public final void startChatActivity(Bundle bundle, String address, Integer requestCode) {
        Intent intent = new Intent(this, ChatActivity.class).setData(Uri.parse("smsto:".concat(address)));
        if (bundle == null) {
            bundle = new Bundle();
        }
        DispatchTask launch = new DispatchTask(this, 3, requestCode, intent.putExtras(bundle));
        if (getAppInstance().getPrefs().isAdDue("counterChatOpen", "intAdsFreqChatOpen")) {
            showInterstitial(false, new ActionDispatcher(launch, 2));
        } else {
            launch.invoke();
        }
    }

    /**
     * Decides ahead of time whether the next back press shows an ad. A null name always enables
     * it. Otherwise isAdDue is asked with a counter key built from the name and the frequency key
     * "intAdsFreq" plus name plus "Back", e.g. "intAdsFreqSettingsBack".
     */
    public final void setBackScreen(String name) {
        showBackInterstitial = true;
        if (name != null) {
            if (!getAppInstance().getPrefs().isAdDue(ChatIds.join("counter", name, "Back"), "intAdsFreq" + name + "Back")) {
                showBackInterstitial = false;
            }
        }
        backScreenName = name;
    }

    /**
     * What runs after the ad is up to InterstitialCallback, which receives the callback, this
     * activity and the back flag.
     */
    public void showInterstitial(boolean back, Action callback) {
        getAppInstance().getAdManager().showInterstitialAd(this, new InterstitialCallback(callback, 1, this, back));
    }

    /**
     * The dialog uses a translucent theme. Both the root view's click listener and the
     * NoInternetView's clicked-away listener are given the dialog so they can close it.
     */
    public final void showNoInternetDialog() {
        View view = getLayoutInflater().inflate(messages.messenger.messages.R.layout.dialog_nointernet, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, messages.messenger.messages.R.style.AppTheme_Translucent);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        view.setOnClickListener(new DismissClickListener(dialog, 2));
        ((NoInternetView) view.findViewById(messages.messenger.messages.R.id.view_noInternet)).setOnClickedAway(new ClickedAwayListener(dialog, 0));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The counter is bumped on every back press, but the ad choice was already fixed by
        // setBackScreen. Without an ad the screen finishes with its exit transition. Otherwise
        // finishing is left to the interstitial path, called with back=true.
        if (backScreenName != null) {
            getAppInstance().getPrefs().incrementCounter("counter" + backScreenName + "Back");
        }
        if (showBackInterstitial) {
            showInterstitial(true, null);
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge system bars, applied to the window before super.onCreate runs.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new SystemBarInsetsListener());
        // finish() does not stop execution, so a subclass's onCreate still runs after this returns
        // and may need to check isFinishing.
        if (!ViewAnimator.isPackageValid(this) || (isNotDefaultSmsActivity() && !getAppInstance().hasRequiredPermissions())) {
            AppHelpers.logDebug("BaseActivity.onCreate", "Invalid package name or activity requires permissions - finishing");
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Posting to the main looper defers SwitchRunnable2 until after onResume has returned.
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable2(this, 8));
        // FLAG_SECURE hides the content from screenshots while a lock is set
        if (getAppInstance().getPrefs().getLockCode() == null || (this instanceof CalculatorActivity)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The action runs once on the next resume and is then cleared, so it never repeats on
        // later resumes.
        BackgroundTask backgroundTask = this.pendingAction;
        if (backgroundTask != null) {
            backgroundTask.invoke();
        }
        this.pendingAction = null;
    }

    public final void startExternalActivity(Intent it, Integer requestCode) {
        // With a lock set, lastTimestamp is pushed a minute ahead before leaving the app; at
        // 1,000,000 ms it becomes 1,060,000.
        if (getAppInstance().getPrefs().getLockCode() != null) {
            getAppInstance().lastTimestamp = System.currentTimeMillis() + 60000;
        }
        try {
            if (requestCode != null) {
                startActivityForResult(it, requestCode.intValue());
            } else {
                startActivity(it);
            }
        } catch (Exception ex) {
            AppHelpers.logException("BaseActivity.startExternalActivity", ex);
        }
    }

    /**
     * Shows at most once per day string from App.dateFormat. It is skipped after "ratedApp" is set
     * or when today's formatted date equals the stored "rateUsShownToday". Once shown, today's
     * date is stored.
     */
    public static void showRateDialog(BaseActivity activity) {
        if (activity.getAppInstance().getPrefs().sharedPreferences.getBoolean("ratedApp", false)) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getAppInstance().getPrefs().sharedPreferences;
        DateFormat format = App.dateFormat;
        if (Intrinsics.areEqual(format.format(new Date()), sharedPreferences.getString("rateUsShownToday", null))) {
            return;
        }
        DialogBuilder2 dialog = new DialogBuilder2(activity, messages.messenger.messages.R.drawable.rate, Objects.requireNonNull(activity.getString(messages.messenger.messages.R.string.settings_rateTitle)), Objects.requireNonNull(activity.getString(messages.messenger.messages.R.string.settings_rateDescription)));
        dialog.setFooter(null);
        dialog.setButton(activity.getString(messages.messenger.messages.R.string.settings_rate), 0, new RateClickListener(activity, 0));
        dialog.show();
        Dialog shownDialog = dialog.dialog;
        if (shownDialog != null) {
            shownDialog.setOnDismissListener(new RateDismissListener());
        }
        SharedPreferences.Editor edit = activity.getAppInstance().getPrefs().sharedPreferences.edit();
        edit.putString("rateUsShownToday", format.format(new Date()));
        edit.apply();
    }

    public static View styleMenuAction(BaseActivity activity, MenuItem item, int iconResId, String text, int flags) {
        // flags marks the arguments left at their defaults
        if ((flags & 2) != 0) {
            iconResId = 0;
        }
        if ((flags & 4) != 0) {
            text = null;
        }

        View actionView = null;
        if (item != null) {
            actionView = item.getActionView();
        }
        // An ImageButton gets the icon only when it is non-zero. An ImageButton is not a TextView,
        // so with icon 0 it falls through untouched.
        if ((actionView instanceof ImageButton) && iconResId != 0) {
            ((ImageButton) actionView).setImageResource(iconResId);
        } else if ((item != null ? item.getActionView() : null) instanceof TextView) {
            TextView tv = (TextView) item.getActionView();
            tv.setClickable(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
            // Half of 6dp, i.e. 3dp: at density 3 this is 18 / 2 = 9 px.
            tv.setCompoundDrawablePadding((int) (tv.getResources().getDisplayMetrics().density * 6) / 2);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
            tv.setText(text);
        }
        TypedValue outValue = new TypedValue();
        // The borderless ripple is resolved from the theme, so it follows the activity's theme.
        activity.getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true);

        if (actionView != null) {
            actionView.setBackgroundResource(outValue.resourceId);
        }

        Resources resources = activity.getResources();
        // At density 2, paddingPx is 12, giving 24 px left and right and 12 px top and bottom.
        int paddingPx = (int) (resources.getDisplayMetrics().density * 6);
        if (actionView != null) {
            actionView.setPadding(paddingPx * 2, paddingPx, paddingPx * 2, paddingPx);
        }
        return actionView;
    }

    public static void openChat(BaseActivity activity, String address, Bundle args, int flags) {
        // Bit 2 drops args, so startChatActivity gets null and uses an empty bundle. No request
        // code is passed.
        Bundle bundle = (flags & 2) != 0 ? null : args;
        activity.startChatActivity(bundle, address, null);
    }

    public static final int DEFAULT_ICON = 0;
    public boolean resumed;
    public ViewGroup containerView;
    /**
     * Stays false until setBackScreen runs, so by default back simply finishes the screen.
     */
    public boolean showBackInterstitial;
    public String backScreenName;
    /**
     * Consumed and cleared by onResume.
     */
    public BackgroundTask pendingAction;
    public final ActivityMode mode = ActivityMode.Normal;
}
