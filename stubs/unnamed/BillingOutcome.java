// Stand-in for Play Billing BillingResult as purchase updates name it (joined to BillingResult).
package unnamed;

public class BillingOutcome extends BillingResult {
    public BillingOutcome(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
