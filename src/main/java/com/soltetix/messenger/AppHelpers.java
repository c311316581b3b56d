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
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.internal.ProgressionUtilKt;
import kotlin.text.StringsKt;
import unnamed.AppContextHolder;

public final class AppHelpers {
    public static App getApp(Context context) {
        // Throws ClassCastException if the application object is not App.
        Context applicationContext = context.getApplicationContext();
        return (App) applicationContext;
    }

    public static boolean isGamifyEnabled() {
        return StringsKt.equals(AppContextHolder.getString("rocketGamify"), "Calculator", false);
    }

    public static boolean isValidPhone(String str, boolean z) {
        // With z set the number also needs at least 7 characters: "123456" fails, "1234567" can
        // pass.
        return Patterns.PHONE.matcher(str).matches() && (!z || str.length() > 6);
    }

    public static void logDebug(String str, String msg) {
        // Every tag starts with "xxx", so one log filter catches all of them.
        Log.d("xxx".concat(str), msg);
    }

    public static void logException(String source, Throwable exception) {
        Log.w("xxx".concat(source), "", exception);
        // A failure setting the locale key is ignored so the exception is still recorded.
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("locale", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        } catch (Throwable ignored) {
        }
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void logEvent(Context context, App.AnalyticsEvent event, String... params) {
        logAnalyticsEvent(context, event.name(), (String[]) Arrays.copyOf(params, params.length));
    }

    /** Logs an analytics event; params are alternating keys and values. */
    public static void logAnalyticsEvent(Context context, String eventName, String... params) {
        Bundle bundle = new Bundle();
        // Keys sit at even indices with each value at the next index, so params should hold an
        // even count.
        int iProgressionLast = ProgressionUtilKt.getProgressionLastElement(0, params.length - 1, 2);
        if (iProgressionLast >= 0) {
            int iPlus = 0;
            while (true) {
                bundle.putString(params[iPlus], params[iPlus + 1]);
                if (iPlus == iProgressionLast) {
                    break;
                } else {
                    iPlus += 2;
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics = getApp(context).firebaseAnalytics;
        // Without an analytics instance the event is dropped.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void logPersistent(Context context, String msg) {
        logDebug("App.logPersistent", msg);
        ArrayList<String> logs = getApp(context).getPrefs().getLogs();
        // The timestamp has day, month and time but no year.
        String str = new SimpleDateFormat("dd.MM. HH:mm", Locale.ROOT).format(new Date());
        logs.add(str + ": " + msg);
        // Keep only the 20 most recent entries
        while (logs.size() > 20) {
            logs.remove(0);
        }
        SharedPreferences.Editor edit = getApp(context).getPrefs().sharedPreferences.edit();
        edit.putString("logs", new Gson().toJson(logs));
        edit.apply();
    }
}
