/*
 * Receives the billing client's connection callbacks for App. A successful setup passes App's
 * current billingClient to the callback. A failure or a disconnect clears that field.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

/** App.connectBilling: hands the connected client to the callback; a lost connection drops the client. */
public final class BillingSetupListener implements BillingClientStateListener {
    public final int kind;
    public final App app;
    public final Callback callback;

    public BillingSetupListener(int kind, App app, Callback callback) {
        this.kind = kind;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        AppHelpers.logDebug("App.connectBilling", "Billing setup finished: " + result);
        // Response code 0 is the billing library's OK; the client is also checked, since the
        // disconnect callback may already have nulled it.
        if (result.responseCode == 0 && app.billingClient != null) {
            callback.invoke(app.billingClient);
        } else {
            // On failure the callback is never invoked.
            app.billingClient = null;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        AppHelpers.logDebug("App.connectBilling", "Billing service disconnected");
        app.billingClient = null;
    }
}
