// Stands in for Play Billing BillingFlowParams.ProductDetailsParams: the product to buy and its offer token.
package unnamed;

public final class ProductParams {
    public final Object productDetails;
    public final String offerToken;

    public ProductParams(ParamsBuilder builder) {
        this.productDetails = builder.primary;
        this.offerToken = (String) builder.secondary;
    }
}
