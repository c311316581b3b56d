// Stand-in for com.facebook.appevents.iap.InAppPurchaseUtils (its billing-client versions).
package com.facebook.appevents.iap;

public final class InAppPurchaseUtils {
    private InAppPurchaseUtils() {
    }

    public enum BillingClientVersion { NONE, V1, V2_V4, V5_V7 }
}
