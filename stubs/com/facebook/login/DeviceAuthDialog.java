// Stand-in for com.facebook.login.DeviceAuthDialog: a device-code login dialog; offline no code is confirmed.
package com.facebook.login;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    /** The cancel button: the login is dropped. */
    public static void m(DeviceAuthDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }

    /** The poll for the code's confirmation: there is no network, so the dialog gives up. */
    public static void o(DeviceAuthDialog dialog) {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
