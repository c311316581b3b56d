package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.soltetix.messenger.AppHelpers;

/**
 * The consent info is up to date: shows the consent form when one is required and showForm is
 * set, then initializes the ads SDK if consent allows ads; onDone gets null once that is over.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentForm.OnConsentFormDismissedListener, Action {
    public final AdManager adManager;
    public final Activity activity;
    public final boolean showForm;
    public final Callback onDone;

    public ConsentSuccessListener(AdManager adManager, Activity activity, boolean showForm, Callback onDone) {
        this.adManager = adManager;
        this.activity = activity;
        this.showForm = showForm;
        this.onDone = onDone;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (showForm && !activity.isFinishing()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
        } else {
            onConsentFormDismissed(null);
        }
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            AppHelpers.logDebug("AdManager.checkConsent", "Consent form: " + formError.getMessage());
        }
        if (!adManager.initialized && adManager.consentInformation.canRequestAds()
                && !AppHelpers.getApp(adManager.app).getPrefs().isAdFree()) {
            // invoke() follows once the SDK is up, or after the 3 s timeout
            adManager.initialize("checkConsent", this);
        } else {
            invoke();
        }
    }

    @Override
    public Object invoke() {
        if (onDone != null) {
            onDone.invoke(null);
        }
        return UnitValue.INSTANCE;
    }
}
