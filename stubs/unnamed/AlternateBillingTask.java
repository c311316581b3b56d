// Stand-in for Play Billing's alternative-billing client: the same in-memory store as Task2.
package unnamed;

import android.content.Context;

public class AlternateBillingTask extends Task2 {
    public AlternateBillingTask(Object pendingPurchasesParams, Context context, PurchaseUpdateListener listener, BillingConnectionBuilder builder) {
        super(pendingPurchasesParams, context, listener, builder);
    }

    public AlternateBillingTask(Object pendingPurchasesParams, Context context, BillingConnectionBuilder builder) {
        super(pendingPurchasesParams, context, null, builder);
    }
}
