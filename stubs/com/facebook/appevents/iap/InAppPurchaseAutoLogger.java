// Stand-in for com.facebook.appevents.iap.InAppPurchaseAutoLogger: notes which billing client purchases would be logged from.
package com.facebook.appevents.iap;

import android.content.Context;

public final class InAppPurchaseAutoLogger {
    public static volatile InAppPurchaseUtils.BillingClientVersion billingClientVersion = InAppPurchaseUtils.BillingClientVersion.NONE;

    private InAppPurchaseAutoLogger() {
    }

    /** Starts logging for the billing client found; with billing stood in there are no purchases to log. */
    public static void a(Object billingClient, InAppPurchaseUtils.BillingClientVersion version, Context context) {
        billingClientVersion = version;
    }
}
