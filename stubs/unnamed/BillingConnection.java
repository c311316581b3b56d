// Stand-in for Play Billing BillingClient under the app's name: what a connected client offers.
package unnamed;

import android.app.Activity;

public abstract class BillingConnection {
    public abstract BillingResult launchBillingFlow(Activity activity, Object flowParams);
}
