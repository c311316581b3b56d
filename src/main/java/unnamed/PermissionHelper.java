/*
 * Finds which of the app's required permissions are not granted yet and asks for all of them in
 * one system request. The answer reaches the activity's permission-result callback under
 * REQUEST_CODE.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soltetix.messenger.AppHelpers;

import java.util.ArrayList;

/** Asks for the app's required permissions that are not granted yet. */
public final class PermissionHelper {
    /**
     * The activity's permission-result callback receives this code for the request made here.
     */
    public static final int REQUEST_CODE = 1;

    public static void show(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (Object permission : AppHelpers.getApp(activity).getRequiredPermissions()) {
            // A result other than 0 (PERMISSION_GRANTED) counts as missing. Each entry from
            // getRequiredPermissions is cast to String.
            if (ContextCompat.checkSelfPermission(activity, (String) permission) != 0) {
                missing.add((String) permission);
            }
        }
        // When every permission is already granted, no request is made and no dialog appears.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
