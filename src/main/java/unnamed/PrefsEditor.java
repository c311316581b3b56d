/*
 * Static helper that writes one boolean preference with apply(); the class cannot be instantiated.
 */
package unnamed;

import android.content.SharedPreferences;

/** One-value preference writes. */
public final class PrefsEditor {
    private PrefsEditor() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
