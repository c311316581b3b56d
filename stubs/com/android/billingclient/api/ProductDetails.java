// Stand-in for Play Billing ProductDetails: a product a test hands to the billing stand-in.
package com.android.billingclient.api;

import java.util.ArrayList;

public class ProductDetails {
    public final String productId;
    // "inapp" or "subs".
    public final String productType;
    public OneTimePurchaseOfferDetails oneTimeOffer;
    // The subscription offers (each with its offer token and pricing phases); null for one-time products.
    public ArrayList subscriptionOffers;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public OneTimePurchaseOfferDetails getOneTimeOffer() {
        return oneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public static class OneTimePurchaseOfferDetails {
        public final String formattedPrice;
        public final String offerToken;

        public OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }
    }
}
