/*
 * One listener type serves both the consume and the acknowledge callbacks of the billing library.
 * Each only logs the result under the same tag. Neither retries nor reports back to a caller.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.soltetix.messenger.AppHelpers;

/** Logs the answer to a consume or acknowledge request of App.onPurchasesUpdated. */
public final class BillingResponseHandler implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    public final int kind;

    public BillingResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        AppHelpers.logDebug("App.onPurchasesUpdated", "Consumed: " + result);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        AppHelpers.logDebug("App.onPurchasesUpdated", "Acknowledged: " + result);
    }
}
