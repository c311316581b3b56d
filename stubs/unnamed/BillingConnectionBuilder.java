// Stand-in for Play Billing BillingClient.Builder: the purchase listener and pending-purchase support of a new client.
package unnamed;

import android.content.Context;

public final class BillingConnectionBuilder {
    public final Context context;
    public PurchaseUpdateListener listener;
    public Object pendingPurchasesParams;

    public BillingConnectionBuilder(Context context) {
        this.context = context;
    }

    // This app never turns on alternative billing.
    public boolean useAlternateBilling() {
        return false;
    }
}
