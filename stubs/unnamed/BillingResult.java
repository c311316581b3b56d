// Stand-in for Play Billing BillingResult under the name the app's code gives it (joined to com.android.billingclient.api.BillingResult).
package unnamed;

public class BillingResult extends com.android.billingclient.api.BillingResult {
    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
