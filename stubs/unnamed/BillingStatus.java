// Stand-in for Play Billing BillingResult as the billing client's error results name it (joined to BillingResult).
package unnamed;

public class BillingStatus extends BillingResult {
    public BillingStatus(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
