// Stand-in for Play Billing ProductDetails.PricingPhase: one pricing phase of a subscription offer.
package unnamed;

public final class PricingPhase {
    // The formatted price, under the called name.
    public final String a;

    public PricingPhase(String formattedPrice) {
        this.a = formattedPrice;
    }
}
