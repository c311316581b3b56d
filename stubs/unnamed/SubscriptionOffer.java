// Stands in for Play Billing ProductDetails.SubscriptionOfferDetails: one offer of a subscription.
package unnamed;

import java.util.ArrayList;

public final class SubscriptionOffer {
    public final String offerToken;
    // The offer's pricing phases (PricingPhase), in order.
    public final PricingPhases pricing = new PricingPhases();

    public SubscriptionOffer(String offerToken) {
        this.offerToken = offerToken;
    }

    public static final class PricingPhases {
        public final ArrayList phases = new ArrayList();
    }
}
