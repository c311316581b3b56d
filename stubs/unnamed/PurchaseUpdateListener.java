// Stand-in for Play Billing PurchasesUpdatedListener under the app's name: hears how each purchase flow ended.
package unnamed;

import java.util.List;

public interface PurchaseUpdateListener {
    void handlePurchaseUpdate(BillingOutcome result, List purchases);
}
