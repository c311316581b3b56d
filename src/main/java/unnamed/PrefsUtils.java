package unnamed;

import android.content.SharedPreferences;

/** Writes one preference value and applies it. */
public final class PrefsUtils {
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
