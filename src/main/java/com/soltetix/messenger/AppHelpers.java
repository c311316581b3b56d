/*
 * Static helpers used across the app: getting the App instance from any context, checking a string
 * flag, validating phone numbers, and logging. Debug and warning logs go to logcat with a common
 * tag prefix, and exceptions also go to Crashlytics. Analytics events go to Firebase Analytics
 * when the App holds an instance. A short persistent log of timestamped messages is kept as a JSON
 * list in the app's shared preferences.
 */
package com.soltetix.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.internal.ProgressionUtilKt;
import kotlin.text.StringsKt;
import unnamed.AppContextHolder;

public final class AppHelpers {
    /**
     * The cast only succeeds when the application class is App; any other application class throws
     * ClassCastException.
     */
    public static App getApp(Context context) {
        return (App) context.getApplicationContext();
    }

    public static boolean isGamifyEnabled() {
        // The comparison is case-sensitive because ignoreCase is false, and a null string yields
        // false instead of throwing.
        return StringsKt.equals(AppContextHolder.getString("rocketGamify"), "Calculator", false);
    }

    public static boolean isValidPhone(String phone, boolean requireMinLength) {
        // With requireMinLength set the number also needs at least 7 characters: "123456" fails,
        // "1234567" can pass.
        return Patterns.PHONE.matcher(phone).matches() && (!requireMinLength || phone.length() > 6);
    }

    public static void logDebug(String tag, String msg) {
        // Every tag gets the same prefix, so a tag of "Foo" is logged as "xxxFoo".
        Log.d("xxx".concat(tag), msg);
    }

    public static void logException(String source, Throwable exception) {
        Log.w("xxx".concat(source), "", exception);
        try {
            // The locale key is set before recordException so the report carries it, for example
            // "en-US". A failure while setting it is swallowed, so the exception is still
            // recorded.
            FirebaseCrashlytics.getInstance().setCustomKey("locale", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        } catch (Throwable ignored) {
        }
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void logEvent(Context context, App.AnalyticsEvent event, String... params) {
        // The enum constant's name is used as the Firebase event name.
        logAnalyticsEvent(context, event.name(), params);
    }

    /** Logs an analytics event; params are alternating keys and values. */
    public static void logAnalyticsEvent(Context context, String eventName, String... params) {
        Bundle bundle = new Bundle();
        // This gives the last even index that is at most params.length - 1. With 4 params it is 2,
        // so the keys are read at 0 and 2. With no params it is -1, so nothing is put and the
        // event is logged with an empty bundle.
        int lastKeyIndex = ProgressionUtilKt.getProgressionLastElement(0, params.length - 1, 2);
        if (lastKeyIndex >= 0) {
            int keyIndex = 0;
            while (true) {
                bundle.putString(params[keyIndex], params[keyIndex + 1]);
                if (keyIndex == lastKeyIndex) {
                    break;
                } else {
                    keyIndex += 2;
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics = getApp(context).firebaseAnalytics;
        // When the App has no analytics instance, the event is dropped without an error.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void logPersistent(Context context, String msg) {
        logDebug("App.logPersistent", msg);
        ArrayList<String> logs = getApp(context).getPrefs().getLogs();
        // The timestamp has no year, for example "05.03. 14:07". Locale.ROOT keeps the digits in
        // ASCII whatever the device language is.
        String timestamp = new SimpleDateFormat("dd.MM. HH:mm", Locale.ROOT).format(new Date());
        logs.add(timestamp + ": " + msg);
        // Keep only the 20 most recent entries
        while (logs.size() > 20) {
            // New entries are appended at the end, so removing index 0 always drops the oldest
            // one.
            logs.remove(0);
        }
        SharedPreferences.Editor edit = getApp(context).getPrefs().sharedPreferences.edit();
        // The whole trimmed list is rewritten under "logs" on each call. apply() saves it
        // asynchronously.
        edit.putString("logs", new Gson().toJson(logs));
        edit.apply();
    }
}
