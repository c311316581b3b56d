// Stands in for Play Billing's params builders: kind 12 BillingFlowParams.Builder (primary: the product params list, secondary: the subscription update params), kind 13 ProductDetailsParams.Builder (primary: the ProductDetails, secondary: the offer token).
package unnamed;

public final class ParamsBuilder {
    public final int kind;
    public Object primary;
    public Object secondary;

    public ParamsBuilder(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The params as built: a copy that later changes to the builder do not touch. */
    public ParamsBuilder build() {
        ParamsBuilder built = new ParamsBuilder(kind, false);
        built.primary = primary;
        built.secondary = secondary;
        return built;
    }
}
