package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.soltetix.messenger.AppHelpers;

/** The consent info could not be updated: no ads are started and onDone gets the error. */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Callback onDone;

    public ConsentFailureListener(Callback onDone) {
        this.onDone = onDone;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AppHelpers.logDebug("AdManager.checkConsent", "Consent info update failed: " + formError.getMessage());
        if (onDone != null) {
            onDone.invoke(formError);
        }
    }
}
