// Stands in for Play Billing BillingFlowParams.SubscriptionUpdateParams (kind 16: none, a new purchase).
package unnamed;

public final class UpdateParams {
    public final int kind;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
