// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig: serves the defaults XML (setDefaultsAsync) and what was activated; nothing is fetched.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public FirebaseRemoteConfigSettings settings;
    public volatile ConfigContainer defaults = new ConfigContainer(new HashMap<>());
    public volatile ConfigContainer active = new ConfigContainer(new HashMap<>());

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Only stores the settings here; no fetch ever reads the interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads a defaults file: entry elements, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResId)) {
            String key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        values.put(key, value);
                    }
                    key = value = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults = new ConfigContainer(values);
        return Tasks.forResult(null);
    }

    /** There is no network: nothing new is fetched, so nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        // Always false in this stub, which never calls a server; Firebase fetches from its backend
        // and activates any new values.
        return Tasks.forResult(Boolean.FALSE);
    }

    /** Activates the fetched configs when they differ from the active ones. */
    public static Task<Boolean> i(FirebaseRemoteConfig config, Task<ConfigContainer> fetched, Task<ConfigContainer> activeTask, Task<?> unused) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        ConfigContainer current = activeTask.isSuccessful() ? activeTask.getResult() : null;
        if (current != null && current.getConfigs().equals(fetched.getResult().getConfigs())) {
            return Tasks.forResult(Boolean.FALSE);
        }
        config.active = fetched.getResult();
        return Tasks.forResult(Boolean.TRUE);
    }

    private String value(String key) {
        String value = active.getConfigs().get(key);
        return value != null ? value : defaults.getConfigs().get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
